/*
 * Keeps a fixed stack of up to CALL_NEST_MAX return points so a script can jump to a label and
 * later come back. Regist pushes the current script number, label number and read position from
 * the shared ScriptData singleton, then jumps to the target label; Delete pops the top entry,
 * marks the called label read and jumps back. Both update the read log and reload the script
 * chunk, unless an event is active or the log is being read. Init must run before the first Regist
 * because the array starts out holding only nulls.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.Adr;

public class Call extends NSObject
{
	public static final int CALL_NEST_MAX =	8;
	
	/**
	 * One stack slot: the called label plus the place to return to.
	 */
	public static class CALL_WORK
	{
		public int	nLabelNum;
		public int	nSaveLabelNum;
		public int	nSavePosition;
		public int	nSaveScriptNum;
	}
	
	private CALL_WORK	m_aCallWork[] = new CALL_WORK[CALL_NEST_MAX];
	private boolean		bActive;
	/**
	 * Number of pushed entries; the top entry is at m_nCurrentIndex - 1.
	 */
	private int 		m_nCurrentIndex;
	
	public void Init()
	{
		if ( m_aCallWork == null ) {
			m_aCallWork = new CALL_WORK[CALL_NEST_MAX];
		}
		int i;
		for ( i = 0; i < CALL_NEST_MAX; i++ ) {
			if ( m_aCallWork[i] == null ) {
				m_aCallWork[i] = new CALL_WORK();
			}
			m_aCallWork[i].nSaveScriptNum = 0;
			m_aCallWork[i].nSaveLabelNum = 0;
			m_aCallWork[i].nSavePosition = 0;
			m_aCallWork[i].nLabelNum = 0;
		}
		bActive = false;
		m_nCurrentIndex = 0;
	}

	public boolean IsActive()
	{
		return bActive;
	}
	
	/**
	 * Valid only while at least one call is pushed; at index 0 it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public CALL_WORK GetCurrentWork()
	{
		return m_aCallWork[ m_nCurrentIndex - 1 ];
	}
	
	public void Regist( int nScriptNum, Adr szLabel )
	{		
		ScriptData	pScriptData = ScriptData.instance();
		// Post-increment fills the slot at the old index; a ninth nested Regist without a Delete
		// throws ArrayIndexOutOfBoundsException.
		CALL_WORK	pcall = m_aCallWork[ m_nCurrentIndex++ ];
		bActive = true;
		pcall.nSaveScriptNum = pScriptData.GetNowScriptNum();
		pcall.nSaveLabelNum = pScriptData.GetNowLabelNum();
		// The value seek(0) returns is kept as the resume position that Delete jumps back to.
		pcall.nSavePosition =  pScriptData.seek(0);
		pcall.nLabelNum = pScriptData.GetLabelNumber( nScriptNum, szLabel );
		int	nPosition = pScriptData.GetPosition(pcall.nLabelNum);
		pScriptData.jumpToPosition(nScriptNum, nPosition);
		if ( !pScriptData.log.IsReadingLog() ) {
			pScriptData.log.ReSetAlreadyRead( pScriptData.GetLabelNumber(nScriptNum, szLabel) );
		}
		if ( !pScriptData.events.m_bEventActive && !pScriptData.log.IsReadingLog() ) {
			// The chunk is switched only when the call moves into a different script.
			if ( pcall.nSaveScriptNum != nScriptNum ) {
				if ( pScriptData.GetMaterialFormat() ) {
					pScriptData.chunk.SetChunk(nScriptNum);
				}
			}
		}
	}
	
	public void Delete()
	{
		ScriptData	pScriptData = ScriptData.instance();
		// Pre-decrement selects the top slot; calling this with nothing pushed throws.
		CALL_WORK	pcall = m_aCallWork[ --m_nCurrentIndex ];
		if ( !pScriptData.log.IsReadingLog() ) {
			pScriptData.log.SetAlreadyRead(pcall.nLabelNum);
			pScriptData.log.SetEnableReadInLog(pcall.nLabelNum);
		}
		pScriptData.SetNowLabelNum(pcall.nSaveLabelNum);
		pScriptData.jumpToPosition(pcall.nSaveScriptNum, pcall.nSavePosition);
		if ( !pScriptData.events.m_bEventActive ) {
			if ( !pScriptData.log.IsReadingLog() ) {
				if ( pScriptData.GetMaterialFormat() ) {
					// Unlike Regist, this reloads the chunk for the saved script even when the
					// call stayed in the same script.
					pScriptData.chunk.SetChunk(pcall.nSaveScriptNum);
				}
			}
		}
		pcall.nLabelNum = 0;
		pcall.nSaveLabelNum = 0;
		pcall.nSavePosition = 0;
		pcall.nSaveScriptNum = 0;
		// The flag clears only when the last entry pops, so nested calls keep IsActive true.
		if ( m_nCurrentIndex == 0 ) {
			bActive = false;
		}
	}
	
	public int GetNowCallLabelNum()
	{
		return m_aCallWork[ m_nCurrentIndex - 1 ].nLabelNum;
	}
}
