package matching;

/**
 * Matches one given {@code char}.
 */
public final class SingleCharMatcher extends AbstractCharMatcher {

  public final char ch;

  public SingleCharMatcher(char ch) {
    this.ch = ch;
  }

  @Override
  public final boolean matches(char ch) {
    return ch == this.ch;
  }

  @Override
  public final String toString() {
    char[] digits = {'\\', 'u', '\0', '\0', '\0', '\0'};
    char value = this.ch;
    // A backslash, "u" and four hex digits of the char, lowest digit last
    for (int i = 0; i < 4; i++) {
      digits[5 - i] = "0123456789ABCDEF".charAt(value & 0xf);
      value >>= 4;
    }
    String hex = String.copyValueOf(digits);
    int capacity = String.valueOf(hex).length() + 18;
    return new StringBuilder(capacity).append("CharMatcher.is('").append(hex).append("')").toString();
  }
}
