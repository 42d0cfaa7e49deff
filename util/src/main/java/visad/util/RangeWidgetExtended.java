/*
 * Adds no behaviour: the constructor only hands the ScalarMap to RangeWidget, which does all the
 * work.
 */
package visad.util;

import java.rmi.RemoteException;

import visad.VisADException;
import visad.ScalarMap;

/**
 * The range widget that ContourWidgetEnhanced keeps beside its contour slider: a RangeWidget for
 * one ScalarMap.
 */
public class RangeWidgetExtended extends RangeWidget {

  public RangeWidgetExtended(ScalarMap smap) throws VisADException, RemoteException {
    super(smap);
  }
}
