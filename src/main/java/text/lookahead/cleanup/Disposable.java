package text.lookahead.cleanup;

/**
 * Something that can release what it holds once it will not be used anymore.
 */
public interface Disposable {
   /**
    * Dispose the object.
    */
   void dispose();
}
