/*
 * Holds program-wide constants: storage paths built from the external storage root, a frame rate
 * of 60, a count of eight, sound configuration codes and float and double forms of pi.
 */
package gameSystem.include;

import android.os.Environment;

import java.io.File;

public class systemdefine {
/**
 * These paths are not final; DATA_DIR and SAVE_DIR copy the root when the class loads and do not
 * follow later changes to FILE_ROOT_DIR.
 */
public static String FILE_ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
public static String DATA_DIR = FILE_ROOT_DIR +"data/";
public static String SAVE_DIR = FILE_ROOT_DIR + "save/";
public static String DATA_DIR_CPK = FILE_ROOT_DIR;

public static final int 	FPS_I = 60;
public static final int 	NUM_CONTENS = 8;

public static final int 	CONFIG_SOUND_STEREO = 0;
public static final int 	CONFIG_SOUND_51 	= 1;
public static final int 	CONFIG_SOUND_MONO 	= 2;

/// 円周率
public static final float PI_F = 3.14159265358979323846f;
public static final double PI = 3.1415926535;

/// 円周率２
public static final float PI2_F = 6.283185f;

}
