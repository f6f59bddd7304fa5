/*
 * Holds a fraction reduced to lowest terms when it is built, so equals and hashCode compare the
 * reduced parts and toString prints a bare integer when the denominator is 1.
 */
package ru.sw.common;

/**
 * This is the implementation of fraction
 */
public class Fraction {

    private int numerator, denominator;

    public Fraction(int numerator, int denominator) {
        if (denominator == 0) {
            throw new RuntimeException("Denominator is zero");
        }
        // Euclid's algorithm: for (6, 8) it goes (8, 6), (6, 2), (2, 0) and gives 2, so the
        // fraction is 3/4. Taking abs keeps each part's own sign after the division.
        int gcd = Math.abs(gcd(numerator, denominator));
        this.numerator = numerator / gcd;
        this.denominator = denominator / gcd;
    }

    @Override
    public String toString() {
        return (denominator == 1 ? "" + numerator : numerator + "/" + denominator);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Fraction fraction = (Fraction) o;

        if (denominator != fraction.denominator) return false;
        return numerator == fraction.numerator;
    }

    @Override
    public int hashCode() {
        return 31 * numerator + denominator;
    }

    private static int gcd(int p, int q) {
        if (q == 0) return p;
        else return gcd(q, p % q);
    }
}
