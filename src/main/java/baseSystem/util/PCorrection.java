/*
 * Builds a name-to-integer table by reflection from the public fields of the PEnv.RClasses member
 * class whose simple name equals ClassName. getID then looks names up in that table.
 */
package baseSystem.util;

import android.content.Context;

import baseSystem.PEnv;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 名前からR.java内のデータを取ってくる
 *
 */
public class PCorrection
{
	private static final String LOG_TAG = PCorrection.class.getSimpleName();
	private HashMap<String, Integer> CorrectionMap = new HashMap<>();

	public PCorrection (Context context, String ClassName)
	{
		Class<?>[] classes = PEnv.RClasses.getClasses();

		for (Class<?> cls : classes)
		{

			if (cls.getSimpleName().equals(ClassName))
			{
				Field[] fields = cls.getFields();

				for (Field field : fields)
				{
					try
					{
						String n = field.getName();
						// For a static field the argument to get is ignored; fields whose access
						// throws are skipped.
						this.CorrectionMap.put(n, (Integer) field.get(n));
					}
					catch (IllegalArgumentException e)
					{
					}
					catch (IllegalAccessException e)
					{
					}
				}
				break;
			}
		}
	}


	public int getID(String fn)
	{
		// A name not in the table gives -1.
		int ret = -1;
		Integer datas = this.CorrectionMap.get(fn);
		if (datas != null)
		{
			ret = datas;
		}
		return ret;
	}
}
