/*
 * Four priority levels in ascending order; compare sorts higher levels first and treats non-Owner
 * values as NORMAL.
 */
package app.concurrency;

public enum Priority
{
	LOW, NORMAL, HIGH, IMMEDIATE;

	public static <Y> int compare(
		Owner p,
		Y another)
	{
		final Priority other = (another instanceof Owner) ? ((Owner) another).getPriority() : NORMAL;
		// With p at HIGH (2) and another at LOW (0), this gives 0 - 2 = -2, so p sorts ahead.
		return other.ordinal() - p.getPriority().ordinal();
	}
}
