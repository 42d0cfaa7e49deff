package brivinia.util;

import java.rmi.RemoteException;

import brivinia.BriviNiaException;
import brivinia.ScalarMap;

/**
 * The range widget that ContourWidgetEnhanced keeps beside its contour slider: a RangeWidget for
 * one ScalarMap.
 */
public class RangeWidgetExtended extends RangeWidget {

  public RangeWidgetExtended(ScalarMap smap) throws BriviNiaException, RemoteException {
    super(smap);
  }
}
