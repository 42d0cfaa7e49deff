# Base of the strip-chart plug-ins: each plug-in module's Controller extends Controller here.
# The program builds a plug-in as Controller(parentStripchart) and lists it when its
# showInPluginList is 1.
import MamVisController
import MamvisDataTypes


class Controller:
    showInPluginList = 1

    def __init__(self, parentStripchart):
        self.parentStripchart = parentStripchart
        self.mvdt = MamvisDataTypes.getInstance()
        # one sub-folder per tag REF, holding the tag's data files: the opened database's folder
        self.tdrDir = MamVisController.databaseFolder
