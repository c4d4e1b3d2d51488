/*
 * Base object with a deletion flag that dealloc sets and isVaildData reads back; the retain,
 * release and autorelease hooks do nothing.
 */
package baseSystem.iphone;

public class NSObject
{
    public boolean isDeleted = false;
    public int retainCount = 1;
    public void init(){}
    public void release(){}
    public void dealloc()
    {
        isDeleted = true;
    }
    /**
     * Compares exact runtime classes, so a subclass instance returns false.
     */
    public boolean isKindOfClass(Class<?> cl){ return (this.getClass() == cl )?true:false; }
    public void autorelease(){}
    
    public boolean isVaildData()
    {
    	return isDeleted?false:true;
    }
    
}
