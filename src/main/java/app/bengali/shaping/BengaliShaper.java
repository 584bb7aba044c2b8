/*
 * Rewrites a run of char values held in a shared static array by scanning it once from left to
 * right and testing an ordered chain of fixed patterns at each position. Each pattern is two or
 * three values long, and the first one that matches emits one replacement value, or for a few
 * patterns the current value plus a replacement. The caller fills buffer, calls shape with the
 * input length, then reads outLength and the first outLength chars of the same array. Many
 * patterns take as input values that other patterns write. Output always lands at or behind the
 * read position, so one call applies only one layer of replacements, and a later call on the
 * result can apply the next.
 */
package app.bengali.shaping;

/**
 * Holds no instance state: both fields are static, so every call reads and writes the same array
 * and length, and each call's outLength overwrites the previous one.
 */
public class BengaliShaper {

	/**
	 * Input and output share this array; shape reads from it and compacts results into its front.
	 * It must be set before shape is called and must hold at least len chars, otherwise an index
	 * past its end throws ArrayIndexOutOfBoundsException.
	 */
	static char[] buffer;
	/**
	 * Set by shape to the number of valid output chars at the front of buffer; chars from
	 * outLength up to the old len are leftovers of the input and are not cleared.
	 */
	static int outLength;

	// Rewrites buffer[0..len) in place, replacing known character sequences with
	// their ligature glyph codes. The new length is stored in outLength; returns 2
	// if at least one sequence was replaced, otherwise 1.
	public static int shape(int len) {
		// Local alias of the static array, not a copy: every write through buf lands in buffer,
		// which is how results reach the caller.
		char buf[]=buffer;

		// i is the read position and j the write position. j never passes i: each step moves i
		// forward by d + 1 (1, 2 or 3) and j by 1 or 2, and a 2-step for j only happens with a
		// 3-step for i. Because of this, writes at j or j + 1 only touch slots that have already
		// been read, so compacting in place never clobbers unread input.
		int i = 0, j = 0;
		// Starts at 1 and is set to 2 by any matching rule; no later step sets it back. It
		// therefore acts as a flag for whether anything changed, not as a count, and an input with
		// no match (or an empty or negative len) returns 1.
		int compositeCount = 1;

		// For len of zero or less the loop body never runs, so outLength becomes 0 and 1 is
		// returned.
		while (i < len) {
			// d is the number of extra input characters consumed by a match
			int d = 1;
			// Rules are tested strictly in order and the first match wins. Each bounds check such
			// as i + d < len comes first, so near the end of the input a longer pattern simply
			// fails and later rules, or the copy at the bottom, get a chance. This first pair
			// beats the three-value rules below: for 0x09b0, 0x09cd, 0x09ac it writes 0xf54d and
			// consumes two values, leaving 0x09ac for the next step.
			if ( ((i + d < len) && buf[i+0] == 0x09b0 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf54d;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+d] == 0x09cd && buf[i+(d + 1)] == 0x09b0) ) {
				// Writing buf[j] before j++ is safe here: j <= i, and buf[i] has already been read
				// by this iteration.
				buf[j++] = buf[i+0];
				buf[j] = 0xf54b;
				// Raising d to 2 makes the step at the bottom advance i by 3, past the value at i,
				// the 0x09cd and the third value.
				d++;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+d] == 0x09cd && buf[i+(d + 1)] == 0x09ac) ) {
				buf[j++] = buf[i+0];
				buf[j] = 0xf54c;
				d++;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+d] == 0x09cd && buf[i+(d + 1)] == 0x09af) ) {
				buf[j++] = buf[i+0];
				buf[j] = 0xf54a;
				d++;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09af && buf[i+d] == 0x09bc) ) {
				buf[j] = 0x09df;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a1 && buf[i+d] == 0x09bc) ) {
				buf[j] = 0x09dc;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ac && buf[i+d] == 0x09bc) ) {
				buf[j] = 0x09b0;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a2 && buf[i+d] == 0x09bc) ) {
				buf[j] = 0x09dd;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ad && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5bf;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a5 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf594;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ab && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5b6;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0995 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf557;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099c && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf575;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a6 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf598;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099b && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf570;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ac && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5bc;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099f && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf57f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0998 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf566;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a1 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf582;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b8 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5ef;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09aa && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5b3;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ae && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5c5;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b9 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5f6;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a0 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf580;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a7 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf59e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a3 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf58b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a4 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf593;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b6 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5d7;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0996 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf55d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0997 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf564;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50a && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf617;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50a && buf[i+d] == 0x099f) ) {
				buf[j] = 0xf57e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x099f) ) {
				buf[j] = 0xf5ca;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf514 && buf[i+d] == 0x09aa) ) {
				buf[j] = 0xf5b1;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf5ee;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf5d1;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x09ab) ) {
				buf[j] = 0xf5d0;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0xf557) ) {
				buf[j] = 0xf5f1;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0995 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf623;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5a3 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5a6;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf5a1;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf516 && buf[i+d] == 0x09a6) ) {
				buf[j] = 0xf5b9;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf504 && buf[i+d] == 0x0997) ) {
				buf[j] = 0xf569;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf517 && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf61a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0x09a6) ) {
				buf[j] = 0xf5a3;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50f && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf58f;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+0] == 0xf500 && buf[i+d] == 0xf51d && buf[i+(d + 1)] == 0x09ae) ) {
				buf[j] = 0xf559;
				d++;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0xf59e) ) {
				buf[j] = 0xf5ab;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50e && buf[i+d] == 0x09a1) ) {
				buf[j] = 0xf586;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf511 && buf[i+d] == 0x09a6) ) {
				buf[j] = 0xf596;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x0995) ) {
				buf[j] = 0xf550;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0x09a7) ) {
				buf[j] = 0xf5a5;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51f && buf[i+d] == 0x09a3) ) {
				buf[j] = 0xf5fa;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0x099f) ) {
				buf[j] = 0xf5dd;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x09aa) ) {
				buf[j] = 0xf5cf;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x0997) ) {
				buf[j] = 0xf5cd;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf5c6;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51c && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf5d6;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0xf5b3) ) {
				buf[j] = 0xf5c8;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf515 && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5b7;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf505 && buf[i+d] == 0x099b) ) {
				buf[j] = 0xf56e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0x09a3) ) {
				buf[j] = 0xf5dc;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf504 && buf[i+d] == 0x0996) ) {
				buf[j] = 0xf568;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+0] == 0xf61e && buf[i+d] == 0x09cd && buf[i+(d + 1)] == 0x09a4) ) {
				buf[j] = 0xf61f;
				d++;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x0995) ) {
				buf[j] = 0xf5e5;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51f && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf5f7;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf554;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x09a1) ) {
				buf[j] = 0xf5ce;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf516 && buf[i+d] == 0xf598) ) {
				buf[j] = 0xf5be;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf516 && buf[i+d] == 0x09a7) ) {
				buf[j] = 0xf5ba;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf514 && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf5af;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0xf557) ) {
				buf[j] = 0xf5e3;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09aa) ) {
				buf[j] = 0xf5c1;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0xf5bf) ) {
				buf[j] = 0xf5c9;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf505 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf616;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf502 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf560;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf516 && buf[i+d] == 0x099c) ) {
				buf[j] = 0xf5b8;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf504 && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf56b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf514 && buf[i+d] == 0x099f) ) {
				buf[j] = 0xf5b4;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf556;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf5df;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf511 && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf599;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0xf57f) ) {
				buf[j] = 0xf5e1;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5f4;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50e && buf[i+d] == 0xf582) ) {
				buf[j] = 0xf58c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5cb;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf504 && buf[i+d] == 0x0998) ) {
				buf[j] = 0xf56a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0x09b8) ) {
				buf[j] = 0xf5a8;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf516 && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5bd;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf502 && buf[i+d] == 0x0997) ) {
				buf[j] = 0xf55e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0995 && buf[i+d] == 0x09c2) ) {
				buf[j] = 0xf624;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50f && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf58e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0x09aa) ) {
				buf[j] = 0xf5e0;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09ad) ) {
				buf[j] = 0xf5c4;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5c7;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x09a5) ) {
				buf[j] = 0xf5e9;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf509 && buf[i+d] == 0x099a) ) {
				buf[j] = 0xf57a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf5a4;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51c && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5d9;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x099f) ) {
				buf[j] = 0xf551;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0xf57f) ) {
				buf[j] = 0xf55b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf552;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf505 && buf[i+d] == 0x099e) ) {
				buf[j] = 0xf56f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf514 && buf[i+d] == 0x09b8) ) {
				buf[j] = 0xf5b5;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf514 && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5b0;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51c && buf[i+d] == 0x099b) ) {
				buf[j] = 0xf5d4;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51c && buf[i+d] == 0x099a) ) {
				buf[j] = 0xf5d3;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51c && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf5d5;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf502 && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf561;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50f && buf[i+d] == 0x09a5) ) {
				buf[j] = 0xf590;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5e8 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5f0;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf514 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf5b2;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf509 && buf[i+d] == 0x099d) ) {
				buf[j] = 0xf57d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09ab) ) {
				buf[j] = 0xf5c2;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50a && buf[i+d] == 0x09ac) ) {
				buf[j] = 0xf618;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0xf57f) ) {
				buf[j] = 0xf5f3;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x09b8) ) {
				buf[j] = 0xf553;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf511 && buf[i+d] == 0x09a7) ) {
				buf[j] = 0xf59b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x0995) ) {
				buf[j] = 0xf5cc;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf5e8;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf520 && buf[i+d] == 0x0997) ) {
				buf[j] = 0xf583;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf507 && buf[i+d] == 0x099e) ) {
				buf[j] = 0xf577;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf502 && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf562;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x099f) ) {
				buf[j] = 0xf5e7;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50c && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf619;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0995 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf55c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf5ea;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf509 && buf[i+d] == 0x099c) ) {
				buf[j] = 0xf57c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf61b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09a6) ) {
				buf[j] = 0xf61d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf505 && buf[i+d] == 0x099a) ) {
				buf[j] = 0xf56d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09a5) ) {
				buf[j] = 0xf61c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5a1 && buf[i+d] == 0xf54b) ) {
				buf[j] = 0xf5ad;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf505 && buf[i+d] == 0xf570) ) {
				buf[j] = 0xf572;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf509 && buf[i+d] == 0x099b) ) {
				buf[j] = 0xf57b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51c && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf621;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x09aa) ) {
				buf[j] = 0xf5eb;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50e && buf[i+d] == 0x09a3) ) {
				buf[j] = 0xf588;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50e && buf[i+d] == 0x09a2) ) {
				buf[j] = 0xf587;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x09b7) ) {
				buf[j] = 0xf558;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf507 && buf[i+d] == 0x099d) ) {
				buf[j] = 0xf576;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf503 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf565;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf500 && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf555;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf518 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf5c0;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0x09ab) ) {
				buf[j] = 0xf5e4;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51f && buf[i+d] == 0x09b2) ) {
				buf[j] = 0xf5f8;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0x09a5) ) {
				buf[j] = 0xf5a2;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf507 && buf[i+d] == 0x099c) ) {
				buf[j] = 0xf574;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf513 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf5a7;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+0] == 0xf500 && buf[i+d] == 0xf51d && buf[i+(d + 1)] == 0x09a3) ) {
				buf[j] = 0xf55a;
				d++;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x0996) ) {
				buf[j] = 0xf5e6;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf504 && buf[i+d] == 0x0995) ) {
				buf[j] = 0xf567;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50e && buf[i+d] == 0x099f) ) {
				buf[j] = 0xf584;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0x09a0) ) {
				buf[j] = 0xf5de;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf502 && buf[i+d] == 0x09a7) ) {
				buf[j] = 0xf55f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50e && buf[i+d] == 0x09a0) ) {
				buf[j] = 0xf585;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50c && buf[i+d] == 0x09a1) ) {
				buf[j] = 0xf581;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+0] == 0xf504 && buf[i+d] == 0xf500 && buf[i+(d + 1)] == 0x09b7) ) {
				buf[j] = 0xf56c;
				d++;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51d && buf[i+d] == 0x0995) ) {
				buf[j] = 0xf5db;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51e && buf[i+d] == 0x09ab) ) {
				buf[j] = 0xf5ec;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51f && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf5f5;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50e && buf[i+d] == 0x09ae) ) {
				buf[j] = 0xf589;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x09a7) ) {
				buf[j] = 0xf620;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf512 && buf[i+d] == 0x09a8) ) {
				buf[j] = 0xf5a0;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf51b && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf61e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf50f && buf[i+d] == 0x09a4) ) {
				buf[j] = 0xf592;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf511 && buf[i+d] == 0x09ad) ) {
				buf[j] = 0xf597;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf592 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf591;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b8 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf5ff;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5bc && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf608;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf56e && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf573;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5e8 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf60d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b0 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf600;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5a1 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf5fd;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5a3 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5ac;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf598 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf611;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a3 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf58a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a4 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf58d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5a3 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf60e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099c && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf579;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b9 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5f9;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a5 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf595;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5a1 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5aa;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5bf && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf609;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ac && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5bb;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf594 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf610;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf593 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf60f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5d7 && buf[i+d] == 0x09c2) ) {
				buf[j] = 0xf60c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a8 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf5fe;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b9 && buf[i+d] == 0x09c3) ) {
				buf[j] = 0xf604;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b9 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf605;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0997 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf5fc;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf564 && buf[i+d] == 0x09c2) ) {
				buf[j] = 0xf607;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf596 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf59d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099b && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf571;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf574 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf578;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0997 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf563;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf59e && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf613;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5bf && buf[i+d] == 0x09c2) ) {
				buf[j] = 0xf60a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b6 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5da;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b8 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5ed;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b0 && buf[i+d] == 0x09c2) ) {
				buf[j] = 0xf601;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf567 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf622;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ae && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5c3;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf564 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf606;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf59e && buf[i+d] == 0x09c2) ) {
				buf[j] = 0xf614;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b6 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf603;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf5d7 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf60b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a6 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf59a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a8 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5a9;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b2 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf5d2;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a7 && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf59f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a6 && buf[i+d] == 0x09c1) ) {
				buf[j] = 0xf602;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf598 && buf[i+d] == 0x09c2) ) {
				buf[j] = 0xf612;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0xf59b && buf[i+d] == 0xf54c) ) {
				buf[j] = 0xf59c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a4 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf50f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b6 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf51c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b8 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf51e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a8 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf513;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09dc && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf520;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09aa && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf514;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099d && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf508;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0998 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf503;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099b && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf506;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09f1 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf524;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a3 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf50e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09af && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf519;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099e && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf509;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0995 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf500;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a7 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf512;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ac && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf516;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b7 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf51d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09dd && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf521;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a2 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf50d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a1 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf50c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0999 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf504;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b9 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf51f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a6 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf511;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a5 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf510;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099c && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf507;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099a && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf505;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a0 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf50b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ab && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf515;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09df && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf522;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0997 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf502;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ae && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf518;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ad && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf517;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09f0 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf523;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099f && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf50a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b2 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf51b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0996 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf501;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b9 && buf[i+d] == 0xf54a) ) {
				buf[j] = 0xf5fb;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a8 && buf[i+d] == 0xf54a) ) {
				buf[j] = 0xf5ae;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b8 && buf[i+d] == 0xf54a) ) {
				buf[j] = 0xf5f2;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b6 && buf[i+d] == 0xf54a) ) {
				buf[j] = 0xf5d8;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b7 && buf[i+d] == 0xf54a) ) {
				buf[j] = 0xf5e2;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b6 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf541;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b8 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf543;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a8 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf538;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09dc && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf545;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09aa && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf539;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099d && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf52d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0998 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf528;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099b && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf52b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09f1 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf549;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a3 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf533;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09af && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf53e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099e && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf52e;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0995 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf525;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a7 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf537;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ac && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf53b;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b7 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf542;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09dd && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf546;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a2 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf532;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a1 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf531;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0999 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf529;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b9 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf544;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a6 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf536;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a5 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf535;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b0 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf53f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099c && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf52c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099a && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf52a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09a0 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf530;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ab && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf53a;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09df && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf547;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0997 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf527;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ae && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf53d;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09ad && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf53c;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09f0 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf548;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x099f && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf52f;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x09b2 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf540;
				compositeCount = 2;
			} else if ( ((i + d < len) && buf[i+0] == 0x0996 && buf[i+d] == 0x09cd) ) {
				buf[j] = 0xf526;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+0] == 0x09e7 && buf[i+d] == '/' && buf[i+(d + 1)] == 0x09e8) ) {
				buf[j] = 0xf625;
				d++;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+0] == 0x09e8 && buf[i+d] == '/' && buf[i+(d + 1)] == 0x09e9) ) {
				buf[j] = 0xf627;
				d++;
				compositeCount = 2;
			} else if ( ((i + (d + 1) < len) && buf[i+0] == 0x09e7 && buf[i+d] == '/' && buf[i+(d + 1)] == 0x09e9) ) {
				buf[j] = 0xf626;
				d++;
				compositeCount = 2;
			} else {
				buf[j] = buf[i+0];
				// Zero here means only one input position is consumed, so the value at i + 1 is
				// tested afresh on the next step instead of being skipped.
				d = 0;
			}

			// The step is 1 for a copy, 2 for a pair and 3 for a three-value rule, so every
			// position below len is read at least once and the loop ends with i at or just past
			// len.
			i=i+d+1;
			// This is the last of the output slots written in this iteration; the three-value copy
			// rules already moved j past the value they copied.
			j=j+1;
		}

		// Since j counts the output slots, outLength is at most len; it shrinks by one for each
		// two-value match and by two for each three-value single-output match.
		outLength = j;
		// Returns 2 if any rule fired during the scan and 1 otherwise.
		return compositeCount;
	}

}
