package baseSystem.iphone;

/**
 * デバイスリソースを作成するクラスの規程
 */
public interface Buildable {
	/**
	 * Creates the device resources of the implementing class.
	 */
	void build();
}
