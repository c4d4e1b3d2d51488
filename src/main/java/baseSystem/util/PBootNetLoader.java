/*
 * Declares a download loader whose shown methods do no work: the constructors ignore their
 * arguments, exec and the download methods are empty, checkFile and isFinnish return false,
 * getNowDLSize returns 0 and getDLSize returns -1.
 */
package baseSystem.util;

import baseSystem.PEnv;

public class PBootNetLoader {

	private String sdPath = PEnv.SD_ROOT_PATH;

  	public PBootNetLoader(String dataPath, String instrolFolderPath)
	{

	}
  	private PBootNetLoader()
	{

	}
	public PBootNetLoader(String downloadRootPath, String preListFileName, String InstallFolderPath)
	{
		String downloadFileURL	= downloadRootPath   + "pack1\fnt";

	}

	public void exec()
	{

	}

	public boolean checkFile()
	{
		return false;
	}

	public void downloadDiff()
	{

	}

	public void downloadAll()
	{

	}

	public int getNowDLSize()
	{
		return 0;
	}
	public int getDLSize()
	{
		return -1;
	}

	public void start()
	{

	}

	public boolean isFinnish()
	{
		return false;
	}


}
