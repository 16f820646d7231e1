package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Finds every plausible triple of finder patterns so several QR codes in one image can be
 * detected. A pattern may appear in more than one triple.
 */
final class a_2 extends FinderPatternFinder {

	private static final FinderPatternInfo[] a = new FinderPatternInfo[0];

	/**
	 * c and b bound the estimated module count to 9 through 180. d is a relative module-size gap
	 * and e an absolute one in pixels; a pair is rejected only when both are exceeded.
	 */
	private static final float c = 9.0f;
	private static final float b = 180.0f;
	private static final float d = 0.05f;
	private static final float e = 0.5f;

	a_2(BitMatrix image) {
		super(image);
	}

	a_2(BitMatrix image, ResultPointCallback resultPointCallback) {
		super(image, resultPointCallback);
	}

	/**
	 * 该方法算法复杂度很高
	 * @throws NotFoundException 
	 */
	private FinderPattern[][] a() throws NotFoundException {
		// Throws NotFoundException when there are fewer than three centers or when no triple
		// passes. Exactly three centers are returned unchecked.
		List<FinderPattern> possibleCenters = getPossibleCenters();
		int count = possibleCenters.size();
		if (count < 3) {
			// Couldn't find enough finder patterns
			throw NotFoundException.getNotFoundInstance();
		}

		if (count == 3) {
			return new FinderPattern[][]{
				{
					possibleCenters.get(0),possibleCenters.get(1),possibleCenters.get(2)
				}
			};
		}

		// Sort by estimated module size to speed up the upcoming checks
		Collections.sort(possibleCenters, new c());

		/*
			 * Now lets start: build a list of tuples of three finder locations that
			 *  - Feature similar module sizes
			 *  - Are placed in a distance so the estimated module count is within the QR specification
			 *  - Have similar distance between upper left/right and left top/bottom finder patterns
			 *  - Form a triangle with 90 degree angle (checked by comparing top right/bottom left distance
			 *    with pythagoras)
			 *  
			 * Note: we allow each point to be used for more than one code region: this might seem
			 * counterintuitive at first, but the performance penalty is not that big. At this point,
			 * we cannot make a good quality decision whether the three finders actually represent
			 * a QR code, or are just by chance laid out so it looks like there might be a QR code there.
			 * So, if the layout seems right, lets have the decoder try to decode.
			 */

		List<FinderPattern[]> results = new ArrayList<FinderPattern[]>(); // holder for the results

		// The breaks below depend on the descending module-size order: once a later pattern
		// differs too much, every further one differs more.
		for (int i1 = 0; i1 < (count - 2); i1++) {
			FinderPattern p1 = possibleCenters.get(i1);
			if (p1 == null) {
				continue;
			}

			for (int i2 = i1 + 1; i2 < (count - 1); i2++) {
				FinderPattern p2 = possibleCenters.get(i2);
				if (p2 == null) {
					continue;
				}

				// Compare the expected module sizes; if they are really off, skip
				float vModSize12 = (p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize())
					/ Math.min(p1.getEstimatedModuleSize(), p2.getEstimatedModuleSize());
				float vModSize12A = Math.abs(p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize());
				// For example, sizes 10.0 and 9.4 differ by 0.6 > 0.5, and 0.6 / 9.4 ≈ 0.064 ≥
				// 0.05, so the loop stops.
				if (vModSize12A > e && vModSize12 >= d) {
					// break, since elements are ordered by the module size deviation there cannot be
					// any more interesting elements for the given p1.
					break;
				}

				for (int i3 = i2 + 1; i3 < count; i3++) {
					FinderPattern p3 = possibleCenters.get(i3);
					if (p3 == null) {
						continue;
					}

					// Compare the expected module sizes; if they are really off, skip
					float vModSize23 = (p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize())
						/ Math.min(p2.getEstimatedModuleSize(), p3.getEstimatedModuleSize());
					float vModSize23A = Math.abs(p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize());
					if (vModSize23A > e && vModSize23 >= d) {
						// break, since elements are ordered by the module size deviation there cannot be
						// any more interesting elements for the given p2.
						break;
					}

					FinderPattern[] test = {
						p1, p2, p3
					};
					// This reorders test in place into the corner order that FinderPatternInfo
					// reads.
					ResultPoint.orderBestPatterns(test);

					// Calculate the distances: a = topleft-bottomleft, b=topleft-topright, c = diagonal
					FinderPatternInfo info = new FinderPatternInfo(test);
					float dA = ResultPoint.distance(info.getTopLeft(), info.getBottomLeft());
					float dC = ResultPoint.distance(info.getTopRight(), info.getBottomLeft());
					float dB = ResultPoint.distance(info.getTopLeft(), info.getTopRight());

					// Check the sizes
					float estimatedModuleCount = (dA + dB) / (p1.getEstimatedModuleSize() * 2.0f);
					// Module count is the mean side over p1's module size. For example, sides 100
					// and 110 with size 3 give 210 / 6 = 35.
					if (estimatedModuleCount > b || estimatedModuleCount < c) {
						continue;
					}

					// Calculate the difference of the edge lengths in percent
					float vABBC = Math.abs((dA - dB) / Math.min(dA, dB));
					// The two sides must agree within 10% of the shorter one.
					if (vABBC >= 0.1f) {
						continue;
					}

					// Calculate the diagonal length by assuming a 90 degree angle at topleft
					float dCpy = (float) Math.sqrt(dA * dA + dB * dB);
					// Compare to the real distance in % 
					float vPyC = Math.abs((dC - dCpy) / Math.min(dC, dCpy));

					// For example, sides 30 and 40 predict a diagonal of 50, and the measured
					// diagonal must be within 10% of that.
					if (vPyC >= 0.1f) {
						continue;
					}

					// All tests passed!
					results.add(test);
				}// end iterate p3
			}
		}// end iterate p2/p1

		if (results.isEmpty()) {
			throw NotFoundException.getNotFoundInstance();
		} else {
			return results.toArray(new FinderPattern[results.size()][]);
		}
	}

	public FinderPatternInfo[] a(Map<DecodeHintType, ?> hints) throws NotFoundException {
		boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
		BitMatrix image = getImage();
		int maxI = image.getHeight();
		int maxJ = image.getWidth();
		
		// Rows are sampled every iSkip pixels. A height of 456 gives 6; any height under 228 gives
		// less than 3 and is raised to 3.
		int iSkip = (int) (maxI / 228.0f * 3.0f);
		
		if (iSkip < 3 || tryHarder) {
			iSkip = 3;
		}

		int[] stateCount = new int[5];
		for (int i = iSkip - 1; i < maxI; i += iSkip) {
			stateCount[0] = 0;
			stateCount[1] = 0;
			stateCount[2] = 0;
			stateCount[3] = 0;
			stateCount[4] = 0;
			int currentState = 0;
			for (int j = 0; j < maxJ; j++) {
				// get takes the column first, so j is x and i is the row.
				if (image.get(j, i)) {
					// Black pixel
					if ((currentState & 1) == 1) {
						// Counting white pixels
						currentState++;
					}
					stateCount[currentState]++;
				} else {
					// White pixel
					if ((currentState & 1) == 0) {
						// Counting black pixels
						if (currentState == 4) {
							// A winner?
							if (foundPatternCross(stateCount)) {
								// Yes
								boolean confirmed = handlePossibleCenter(stateCount, i, j);
								if (!confirmed) {
									// After an unconfirmed match, skip the rest of the white run.
									// j-- offsets the loop's j++ so the next black pixel is still
									// counted.
									do {
										j++;
									} while (j < maxJ && !image.get(j, i));
									j--;
								}
								stateCount[0] = 0;
								stateCount[1] = 0;
								stateCount[2] = 0;
								stateCount[3] = 0;
								stateCount[4] = 0;
								currentState = 0;
							} // No, shift counts back by two
							else {
								// Keep the last black-white-black runs as the start of a new
								// candidate. The current white pixel counts as 1 in state 3.
								stateCount[0] = stateCount[2];
								stateCount[1] = stateCount[3];
								stateCount[2] = stateCount[4];
								stateCount[3] = 1;
								stateCount[4] = 0;
								currentState = 3;
							}
						} else {
							stateCount[++currentState]++;
						}
					} else {
						// Counting white pixels
						stateCount[currentState]++;
					}
				}
			}
			// A pattern touching the right edge has no trailing white, so it is checked at row end
			// with maxJ as its end.
			if (foundPatternCross(stateCount)) {
				handlePossibleCenter(stateCount, i, maxJ);
			}
		}

		FinderPattern[][] possibleCenters = a();
		List<FinderPatternInfo> result = new ArrayList<FinderPatternInfo>();
		for (FinderPattern[] pattern : possibleCenters) {
			// Each triple is ordered again before it is wrapped.
			ResultPoint.orderBestPatterns(pattern);
			FinderPatternInfo patternInfo = new FinderPatternInfo(pattern);
			result.add(patternInfo);
		}

		if (result.isEmpty()) {
			return a;
		}

		return result.toArray(new FinderPatternInfo[result.size()]);
	}

}
