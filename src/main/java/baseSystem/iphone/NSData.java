/*
 * Loads a named resource through PLoader. Names containing jpg or png keep only their name and
 * size, and data stays null. Other files are read into a byte array whose length becomes the size.
 */
package baseSystem.iphone;

import baseSystem.util.PLoader;

public class NSData extends NSObject{
	private static final String imageSufs[] = new String[]{new String("jpg"), new String("png")};

	private byte[] data = null;
	private String imageName = "";
	private int len = 0;

	public static NSData Load(String fn) {
		NSData ret = new NSData();
		ret.load(fn);
		return ret;
	}

	public void dealloc() {
		data = null;
		imageName = null;
	}

	public void load(String fn) {
		boolean isImg = false;

		// Matches the suffixes anywhere in the name, so a name that merely contains jpg or png,
		// not only one ending with it, takes the image path.
		for( int i=0; i<imageSufs.length; i++ ){
			int chk = fn.indexOf( imageSufs[i] );
			if( chk != -1 ) isImg = true;
		}

		String fileName = PLoader.GetFileName(fn);
		int location = PLoader.GetFileLocation( fileName );
		// When the location lookup returns -1, nothing is loaded, leaving size 0, data null and
		// the image name at its initial value.
		if( location != -1 ) {
			if( isImg )
            {
                imageName = fn;
                len = PLoader.GetSize(imageName);
            }
			else {
                //ファイルを開いて読み込む
                data = PLoader.loadFileToBinaryEX(fileName);
                if (data == null) {
                    len = 0;
                } else {
                    len = data.length;
                }
            }
		}
	}

	public int getSize(){ return len; }
	public String getImageName(){ return imageName; }

	public byte[] getData(){ return data; }

}
