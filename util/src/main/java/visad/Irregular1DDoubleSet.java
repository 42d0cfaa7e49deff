/*
 * Holds the samples twice: the parent gets a float copy, and a clone of the first row is kept as
 * doubles so that getDoubles and indexToDouble return them at full precision.
 */
package visad;

/**
 * A one-dimensional set of double samples kept in the order given; unsorted and repeated values
 * are allowed. Usable as a FlatField domain; getDoubles gives the samples at double precision.
 */
public class Irregular1DDoubleSet extends Irregular1DSet {

  private final double[][] doubleSamples;

  public Irregular1DDoubleSet(MathType type, double[][] samples) throws VisADException {
    super(type, Set.doubleToFloat(samples));
    doubleSamples = new double[][] {samples[0].clone()};
  }

  public double[][] getDoubles() {
    return getDoubles(true);
  }

  public double[][] getDoubles(boolean copy) {
    // With copy false the caller gets the stored array itself, so writing into it changes this
    // set's samples.
    return copy ? new double[][] {doubleSamples[0].clone()} : doubleSamples;
  }

  public double[][] indexToDouble(int[] index) {
    double[][] values = new double[1][index.length];
    for (int i = 0; i < index.length; i++) {
      // An index outside 0..length-1 gives NaN rather than an exception; for example, index -1 or
      // 5 in a five-sample set.
      values[0][i] = index[i] >= 0 && index[i] < doubleSamples[0].length
          ? doubleSamples[0][index[i]] : Double.NaN;
    }
    return values;
  }

  public Object cloneButType(MathType type) throws VisADException {
    return new Irregular1DDoubleSet(type, doubleSamples);
  }
}
