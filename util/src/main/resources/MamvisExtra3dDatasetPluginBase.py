# Base of the 3D plug-ins, whose datasets go straight onto the globe: each plug-in module's
# Controller extends Controller here. The program builds a plug-in as Controller() and lists it
# when its showInPluginList is 1.


class Controller:
    showInPluginList = 1
