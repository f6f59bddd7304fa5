/*
 * Holds a fraction whose numerator and denominator are kept exactly as given, never reduced, so
 * 2/4 and 1/2 are not equal. Its toString gives the "num/den" form that ExifHelper puts into EXIF
 * tag values.
 */
package ru.sw.common.exif;

public class Rational
{

	private final long denominator;
	private final long numerator;

	public Rational(long numerator, long denominator)
	{
		this.numerator = numerator;
		this.denominator = denominator;
	}

	@Override
	public boolean equals(Object obj)
	{

		if (obj == null)
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		if (obj instanceof Rational)
		{
			Rational value = (Rational) obj;

			return numerator == value.numerator && denominator == value.denominator;
		}

		return false;
	}

	@Override
	public String toString()
	{
		return numerator + "/" + denominator;
	}
}
