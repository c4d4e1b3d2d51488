/*
 * Plain mutable holders: three-axis angles in float and two int forms, and a pair of floats u and
 * v.
 */
package gameSystem.include;

public class systemtype {
public static class FANGLE{
public float x = 0;
public float y = 0;
public float z = 0;
public FANGLE(){}
public FANGLE( float _x, float _y, float _z ){ x = _x; y = _y; z = _z; }
}
/**
 * SANGLE and UANGLE share the same int layout, and neither constructor limits the values.
 */
public static class SANGLE{
public int x = 0;
public int y = 0;
public int z = 0;
public SANGLE(){}
public SANGLE( int _x, int _y, int _z ){ x = _x; y = _y; z = _z; }
}
public static class UANGLE{
public int x = 0;
public int y = 0;
public int z = 0;
public UANGLE(){}
public UANGLE( int _x, int _y, int _z ){ x = _x; y = _y; z = _z; }
}

public static class UV{
public float u;
public float v;

public UV(){}
public UV( float _u, float _v ){ u = _u; v = _v; }
}
}
