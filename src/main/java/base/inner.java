package base;

/**
 * Holder referenced by ChronoPanel's trans field.
 */
class inner {
}
