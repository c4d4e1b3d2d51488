/*
 * Reads a property-list text file into a tree of NSDictionary, NSArray and NSString objects by
 * scanning it line by line. Parser splits the file into the static list, and every helper reads
 * and advances the shared cursor readLine, so each helper returns with the cursor past what it
 * consumed. parserCommon classifies the current line by the first tag it finds and skips lines
 * with none, while parserDict and parserArray recurse for nested containers. Each element must sit
 * on one line, and values other than dict, array and string are skipped.
 */
package baseSystem.iphone;

import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

public class plistParser
{
    /**
     * Closing-tag ids are the opening id plus 100; tags are found as plain substrings anywhere in
     * a line.
     */
    private static final int TAG_PLIST_ST_ID	= 1;
    /**
     * The trailing space lets a root with attributes match, while a DOCTYPE line does not, since
     * its text has no angle bracket directly before plist.
     */
    private static final String TAG_PLIST_ST_STR	= "<plist ";
    private static final int TAG_PLIST_ED_ID	= 101;
    private static final String TAG_PLIST_ED_STR	= "</plist>";

    private static final int TAG_DICT_ST_ID	= 2;
    private static final String TAG_DICT_ST_STR	= "<dict>";
    private static final int TAG_DICT_ED_ID	= 102;
    private static final String TAG_DICT_ED_STR	= "</dict>";

    private static final int TAG_ARRAY_ST_ID	= 3;
    private static final String TAG_ARRAY_ST_STR	= "<array>";
    private static final int TAG_ARRAY_ED_ID	= 103;
    private static final String TAG_ARRAY_ED_STR	= "</array>";

    private static final int TAG_KEY_ST_ID		= 4;
    private static final String TAG_KEY_ST_STR	= "<key>";
    private static final int TAG_KEY_ED_ID		= 104;
    private static final String TAG_KEY_ED_STR	= "</key>";

    private static final int TAG_STRING_ST_ID		= 5;
    private static final String TAG_STRING_ST_STR	= "<string>";
    private static final int TAG_STRING_ED_ID		= 105;
    private static final String TAG_STRING_ED_STR	= "</string>";
	
	private plistParser()
	{
		
	}

    public static NSObject Parser(String fn)
	{
        NSObject rootData = null;
        
        // A null result is treated as a missing file, logged only as a warning, and null is
        // returned.
        byte dt[] = PLoader.loadFileToBinaryEX(fn);
        if(dt == null)
		{
            PUtil.PLog_w( "plist", "not found:" + fn + "  " + "注意：ファイルが無い場合もあり得るので一概に間違っているわけではありません。");
            return rootData;
        }
        // The bytes are decoded with the platform default charset and split on newlines; a
        // trailing carriage return stays on each line without hindering the substring matching.
        list = (new String(dt)).split("\n");
        dt = null;
        
        readLine = -1;
		
        // <plist を待つ
        do
		{
            readLine++;
        }
		while(TAG_PLIST_ST_ID != parserCommon());
        
        // 中にあるのが辞書か配列かだけ調べる
        readLine++;
        // Only a dict or array root is parsed; any other first tag leaves the result null.
        switch( parserCommon() )
		{
            case TAG_DICT_ST_ID:
            {
                rootData = parserDict();
            }
            break;
            
            case TAG_ARRAY_ST_ID:
            {
                rootData = parserArray();
            }
            break;
        }
        list = null;
        readLine = 0;

		
        return rootData;
    }

    /**
     * Tags are checked in a fixed order, so a line holding both a key and a string counts as a
     * key. A line with no known tag is skipped by recursion, leaving readLine on the next tagged
     * line; past the last line the result is -1.
     */
    private static int parserCommon()
	{
        int i = -1;
        
        if(-1 != list[readLine].indexOf(TAG_KEY_ST_STR))
		{
            i = TAG_KEY_ST_ID;
        }
		else if(-1 != list[readLine].indexOf(TAG_STRING_ST_STR))
		{
            i = TAG_STRING_ST_ID;
        }
		else if(-1 != list[readLine].indexOf(TAG_DICT_ST_STR))
		{
            i = TAG_DICT_ST_ID;
        }
		else if(-1 != list[readLine].indexOf(TAG_DICT_ED_STR))
		{
            i = TAG_DICT_ED_ID;
        }
		else if(-1 != list[readLine].indexOf(TAG_ARRAY_ST_STR))
		{
            i = TAG_ARRAY_ST_ID;
        }
		else if(-1 != list[readLine].indexOf(TAG_ARRAY_ED_STR))
		{
            i = TAG_ARRAY_ED_ID;
        }
		else if(-1 != list[readLine].indexOf(TAG_PLIST_ST_STR))
		{
            i = TAG_PLIST_ST_ID;
        }
		else if(-1 != list[readLine].indexOf(TAG_PLIST_ED_STR))
		{
            i = TAG_PLIST_ED_ID;
        }
		else
		{
            readLine++;
            if(list.length > readLine)
			{
                i = parserCommon();
            }
        }
        
        return i;
    }
    
    /**
     * Takes the text between <key> and </key> on the current line and moves to the next line; both
     * tags must be on that same line.
     */
    private static String parserKey()
	{
        String ret;
        int stIdx = list[readLine].indexOf(TAG_KEY_ST_STR);
        int edIdx = list[readLine].indexOf(TAG_KEY_ED_STR);
        
        ret = list[readLine].substring(stIdx + TAG_KEY_ST_STR.length(), edIdx);
        readLine++;
        return ret;
    }
    
    private static NSString parserString()
	{
        NSString ret = new NSString();
        int stIdx = list[readLine].indexOf(TAG_STRING_ST_STR);
        int edIdx = list[readLine].indexOf(TAG_STRING_ED_STR);

        // The raw text is kept, so XML entities are not decoded.
        ret.data = list[readLine].substring(stIdx + TAG_STRING_ST_STR.length(), edIdx);
        readLine++;
        return ret;
    }
    
    /**
     * Entered with readLine on the <dict> line, which the first increment skips, and returns past
     * the matching </dict>. Example: the lines <key>name</key>, <string>abc</string>, </dict>
     * yield one entry, name to abc.
     */
    private static NSDictionary parserDict()
	{
        NSDictionary ret = new NSDictionary();
        
        readLine++;
        for(boolean end = false; end == false;)
		{
            int cm = parserCommon();
            if(cm == TAG_KEY_ST_ID)
			{
                String key = parserKey();
                cm = parserCommon();
                if(cm == TAG_DICT_ST_ID)
				{
                    NSDictionary val = parserDict();
                    ret.addData( key, val );
                }
				else if(cm == TAG_ARRAY_ST_ID)
				{
                    NSArray val = parserArray();
                    ret.addData( key, val );
                }
				else if(cm == TAG_STRING_ST_ID)
				{
                    NSString val = parserString();
                    ret.addData( key, val );
                }
				else
				{
                    // A key whose value is not a dict, array or string is dropped; parserCommon
                    // has already skipped the value line.
                }
            }
			else if(cm == TAG_DICT_ED_ID)
			{
                end = true;
                readLine++;
            }
			else
			{
                readLine++;
            }
        }
        
        return ret;
    }
    
    /**
     * Same cursor contract as parserDict, but values are collected in order and any key tags are
     * stepped over.
     */
    private static NSArray parserArray()
	{
        NSArray ret = new NSArray();
        
        readLine++;
        for(boolean end = false; end == false;)
		{
            int cm = parserCommon();
            if(cm == TAG_DICT_ST_ID)
			{
                NSDictionary val = parserDict();
                ret.addObject( val );
            }
			else if(cm == TAG_ARRAY_ST_ID)
			{
                NSArray val = parserArray();
                ret.addObject( val );
            }
			else if(cm == TAG_STRING_ST_ID)
			{
                NSString val = parserString();
                ret.addObject( val );
            }
			else if(cm == TAG_ARRAY_ED_ID)
			{
                end = true;
                readLine++;
            }
			else
			{
                readLine++;
            }
        }
        
        return ret;
    }
    
    /**
     * Lines of the file being parsed; null outside Parser.
     */
    private static String list[] = null;
    /**
     * Index into list of the line being examined, shared by all helpers.
     */
    private static int readLine = 0;

}
