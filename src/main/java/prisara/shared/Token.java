package prisara.shared;

/**
 * A token as ParseException reads it.
 */
public class Token {
  /** The kind of the token; 0 is the end of input. */
  public int kind;
  public String image;
  /**
   * The token that follows this one, as a linked chain.
   */
  public Token next;
  public int beginLine, beginColumn;
}
