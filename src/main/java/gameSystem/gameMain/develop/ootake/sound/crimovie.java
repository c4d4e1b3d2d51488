/*
 * Declares two nested classes whose constructors do nothing; one constructor accepts a ByteBuffer
 * and ignores it.
 */
package gameSystem.gameMain.develop.ootake.sound;

import java.nio.ByteBuffer;

public class crimovie {

	public static class SmpLogoCRIMovieTask {
		public SmpLogoCRIMovieTask () {
			
		}
	}
	
	public static class SDPLAYER {
		public SDPLAYER ( ByteBuffer bb ) {
			
		}
	}
}
