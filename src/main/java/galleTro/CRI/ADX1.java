package galleTro.CRI;

/**
 * Holds only the empty nested type ADXF, which has a public no-argument constructor and no state.
 */
public class ADX1 {
	public static class ADXF {
		public ADXF() {}
	}
}
