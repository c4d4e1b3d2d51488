/*
 * Declares ListBlock, whose methods take and return LPLISTBLOCK entries and which keeps a block
 * count plus top and bottom entries. LPLISTBLOCK holds back and forward ByteBuffer references.
 */
package gameSystem.include;

import java.nio.ByteBuffer;

public class list {

	public static class ListBlock {

		public ListBlock() {
		}

		/**
		 * Create has two overloads, one taking a block count and one taking a ByteBuffer.
		 */
		public LPLISTBLOCK Create(int num) {
			LPLISTBLOCK blk = null;
			return blk;
		}

		public LPLISTBLOCK Create(ByteBuffer pData) {
			LPLISTBLOCK blk = null;
			return blk;
		}

		public void DestroyAll() {
		}

		public void Destroy(LPLISTBLOCK blk) {
		}

		public void ConnectTop(LPLISTBLOCK blk) {
		}

		public void ConnectBottom(LPLISTBLOCK blk) {
		}

		public LPLISTBLOCK Disconnect(LPLISTBLOCK blk) {
			return null;
		}

		public LPLISTBLOCK DisconnectTop() {
			return null;
		}

		public LPLISTBLOCK DisconnectBottom() {
			return null;
		}

		public LPLISTBLOCK GetTop() {
			return null;
		}

		public LPLISTBLOCK GetBottom() {
			return null;
		}

		public LPLISTBLOCK GetForward(LPLISTBLOCK blk) {
			return null;
		}

		public LPLISTBLOCK GetBack(LPLISTBLOCK blk) {
			return null;
		}

		public int GetBlockMax() {
			return 0;
		}

		private int m_iBlockMax;

		private LPLISTBLOCK m_pBlockTop;

		private LPLISTBLOCK m_pBlockBottom;
	} ;

	public static class LPLISTBLOCK {
		/**
		 * Both references start null.
		 */
		public ByteBuffer back = null;
		public ByteBuffer forward = null;
	}
}
