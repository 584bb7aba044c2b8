package app.bengali.shaping;

/**
 * Shapes a Bengali string and prints the resulting codes in hex. Shaping is repeated while it
 * replaces something, as the rules that read glyph codes fire on a further pass.
 */
public class ShapeExample {

	public static void main(String[] args) {
		BengaliShaper.buffer = args[0].toCharArray();
		int len = BengaliShaper.buffer.length;
		while (BengaliShaper.shape(len) == 2) {
			len = BengaliShaper.outLength;
		}
		StringBuilder codes = new StringBuilder();
		for (int i = 0; i < BengaliShaper.outLength; i++) {
			codes.append(String.format("%04x ", (int) BengaliShaper.buffer[i]));
		}
		System.out.println(codes.toString().trim());
	}
}
