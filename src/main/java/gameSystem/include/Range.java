/*
 * Tracks an int value with a min and a max, and steps it up or down. At the ends it either clamps
 * or, when looping is on, wraps to the other end. Set, reSet and SetRange do not check the value
 * against the bounds.
 */
package gameSystem.include;

public class Range {
	protected int m_nMin = 0;
	protected int m_nMax = 0;
	protected int m_nVal = 0;
	protected boolean m_bLoop = false;

	public void Set(int nVal) {
		m_nVal = nVal;
	}

	public void SetRange(int nMin, int nMax, boolean bLoop) {
		m_nMin = nMin;
		m_nMax = nMax;
		m_bLoop = bLoop;
	}

	public int Get() {
		return m_nVal;
	}

	public int GetMin() {
		return m_nMin;
	}

	public int GetMax() {
		return m_nMax;
	}

	public boolean IsMax() {
		return (m_nVal == m_nMax);
	}

	public boolean IsMin() {
		return (m_nVal == m_nMin);
	}

	public boolean IsMovePlus() {
		return ((m_bLoop) || (!IsMax()));
	}

	public boolean IsMoveMinus() {
		return ((m_bLoop) || (!IsMin()));
	}

	public int countUp() {
		if (m_bLoop) {
			m_nVal = (m_nVal + 1 <= m_nMax) ? m_nVal + 1 : m_nMin;
		} else {
			m_nVal = (m_nVal + 1 <= m_nMax) ? m_nVal + 1 : m_nMax;
		}
		return m_nVal;
	}

	public int countDown() {
		if (m_bLoop) {
			m_nVal = (m_nVal - 1 >= m_nMin) ? m_nVal - 1 : m_nMax;
		} else {
			m_nVal = (m_nVal - 1 >= m_nMin) ? m_nVal - 1 : m_nMin;
		}
		return m_nVal;
	}

	public int reSet(int nVal) {
		m_nVal = nVal;
		return nVal;
	}

	/**
	 * Looping corrects only once: with min 0 and max 9, 8 plus 3 gives 11 and wraps to 1, but 8
	 * plus 25 gives 33 and ends at 23. Without looping only the max is enforced, so a negative
	 * step can go below the min.
	 */
	public int add(int nVal) {
		m_nVal += nVal;
		if (m_bLoop) {
			if (m_nVal > m_nMax) {
				m_nVal = m_nMin + (m_nVal - m_nMax - 1);
			}
			if (m_nVal < m_nMin) {
				m_nVal = m_nMax + (m_nVal - m_nMin + 1);
			}
		} else {
			if (m_nVal > m_nMax)
				m_nVal = m_nMax;
		}
		return m_nVal;
	}
}
