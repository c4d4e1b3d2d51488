/*
 * A Frame3D subclass with a per-particle interface, indexed by nID, for texture, position, colour,
 * scale, normal, enable and alpha. The public constructor forwards camera, parent and both
 * priority values to Frame3D. The static Create returns null, so usable instances come from the
 * constructor.
 */
package gameSystem.gpu;

public class ParticleBase extends Frame3D {

    public ParticleBase( Camera lpCamera, Frame3D pParent, int pri, int pos) {
        super(lpCamera, pParent, pri, pos);
    }

    public static ParticleBase Create( final int numParticle, Camera pCamera ) {
        return null;
    }

    public void SetTexture(Texture pTexture ){}

    public void CreateObjectAll(){}

    public void SetPosition( int nID, Point3D point3 ){}

    public void SetColor( int nID, Color color ){}

    /**
     * Scale arrives as a long, not a float.
     */
    public void SetScale( int nID, long getMtfRange ){}

    public void SetNormal( int nID, Point3D point3 ){}

    public void Enable( int nID, boolean enable ) {}

    public Point3D GetPosition(int i) {
        return null;
    }

    public Point3D GetNormal(int i) {
        return null;
    }

    public void SetAlpha( int nID, float fAlpha ){}
}
