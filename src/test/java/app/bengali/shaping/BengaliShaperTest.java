/*
 * Checks BengaliShaper.shape on short code sequences through its static buffer and outLength. A
 * return of 2 follows a pass that replaced something; a return of 1 follows a pass that copied its
 * input unchanged. Each test sets buffer before calling shape, because shape works on that static
 * buffer.
 */
package app.bengali.shaping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BengaliShaperTest {

  /** Shapes the codes once and returns what shape returned followed by the output codes. */
  private static int[] shapeOnce(int len, char... codes) {
    BengaliShaper.buffer = codes;
    int result = BengaliShaper.shape(len);
    // Slot 0 holds the return value and the remaining slots hold the first outLength output codes,
    // so expected arrays read {result, code, code, ...}.
    int[] out = new int[BengaliShaper.outLength + 1];
    out[0] = result;
    for (int i = 0; i < BengaliShaper.outLength; i++) {
      out[i + 1] = BengaliShaper.buffer[i];
    }
    return out;
  }

  @Test
  public void rephJoinsRaAndVirama() {
    assertArrayEquals(new int[] {2, 0xf54d}, shapeOnce(2, '\u09b0', '\u09cd'));
  }

  @Test
  public void raPhalaFollowsItsConsonant() {
    assertArrayEquals(new int[] {2, 0x0995, 0xf54b}, shapeOnce(3, '\u0995', '\u09cd', '\u09b0'));
  }

  @Test
  public void ruleOnGlyphCodesFiresOnTheSecondPass() {
    // The first pass gives 0x09ad, 0xf54b. The second pass reads those two codes and merges them
    // into the single code 0xf5bf. A third pass finds nothing to replace and returns 1, which is
    // where ShapeExample's loop stops.
    assertArrayEquals(new int[] {2, 0x09ad, 0xf54b}, shapeOnce(3, '\u09ad', '\u09cd', '\u09b0'));
    assertEquals(2, BengaliShaper.shape(BengaliShaper.outLength));
    assertEquals(1, BengaliShaper.outLength);
    assertEquals(0xf5bf, BengaliShaper.buffer[0]);
    assertEquals(1, BengaliShaper.shape(BengaliShaper.outLength));
  }

  @Test
  public void fractionOfThreeCodes() {
    assertArrayEquals(new int[] {2, 0xf625}, shapeOnce(3, '\u09e7', '/', '\u09e8'));
  }

  @Test
  public void unmatchedInputIsCopiedAndReturnsOne() {
    assertArrayEquals(new int[] {1, 0x0995, 0x09be, 0x09b2}, shapeOnce(3, '\u0995', '\u09be', '\u09b2'));
  }

  @Test
  public void sequenceCutOffByLenIsNotMatched() {
    // A len of 2 limits shaping to the first two codes, so the third code, which would complete a
    // sequence, is neither matched nor changed.
    char[] codes = {'\u0995', '\u09b0', '\u09cd'};
    assertArrayEquals(new int[] {1, 0x0995, 0x09b0}, shapeOnce(2, codes));
    assertEquals('\u09cd', codes[2]);
  }
}
