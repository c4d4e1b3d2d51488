/*
 * Extends Task with a replaceable RefData handler. ChangeProcess and ChangeProcessTo both just
 * store it, and Exec runs it, doing nothing while none is set.
 */
package gameSystem.include;

import baseSystem.util.PReflection;

public class TaskEx extends Task
{
	public PReflection.RefData m_pProcess;

    public TaskEx()
    {
    	m_pProcess = null;
    }

    //-----------------------------------------------------------

    //プロセス変更
    public void ChangeProcess(PReflection.RefData proc)
    {
        //新しい処理
    	m_pProcess = proc;

    }
    
    //-----------------------------------------------------------
    //プロセス変更
    public void ChangeProcessTo(PReflection.RefData proc)
    {
        //新しい処理
    	m_pProcess = proc;
    }

    public void Exec()
    {
        if (m_pProcess != null) {
        	m_pProcess.exec();
		}
	}
}
