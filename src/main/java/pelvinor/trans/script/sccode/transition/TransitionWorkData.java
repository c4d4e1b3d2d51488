/*
 * Holds a 52-byte work buffer for a transition; init and clear both zero every byte in the same
 * way.
 */
package pelvinor.trans.script.sccode.transition;

import baseSystem.util.Adr;

public class TransitionWorkData {

	public static class TRANSITION_DATA {

		Adr data = new Adr(52);

		public void init()
		{
			data.memset((byte)0);
		}


		public void clear()
		{
			data.memset((byte) 0);
		}

		/**
		 * Each call returns a newly built object; neither cast method reads or wraps the buffer.
		 */
		public Transition.TRANSITION_WORK castTRANSITION_WORK() {
			Transition.TRANSITION_WORK ret = new Transition.TRANSITION_WORK();
			return ret;
		}
		public Transition.TRANSWORK_WIPE_ALPHA_PICTURE castTRANSWORK_WIPE_ALPHA_PICTURE() {
			Transition.TRANSWORK_WIPE_ALPHA_PICTURE ret = new Transition.TRANSWORK_WIPE_ALPHA_PICTURE();
			return ret;
		}

	}
	;
}
