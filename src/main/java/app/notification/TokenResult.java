package app.notification;

import org.json.JSONObject;

/**
 * Immutable outcome of a token request. Only failures carry a token; success always stores null
 * for it.
 */
public final class TokenResult {
   public final String token;
   public final int code;
   public final JSONObject json;
   public final String message;
   public final boolean isSuccess;

   public TokenResult(boolean isSuccess, int code, String message, JSONObject json, String token) {
      super();
      this.isSuccess = isSuccess;
      this.code = code;
      this.message = message;
      this.json = json;
      this.token = token;
   }

   /**
    * Builds a failed result that keeps the given token.
    */
   public static final TokenResult failure(int code, String message, JSONObject json, String token) {
      return new TokenResult(false, code, message, json, token);
   }

   /**
    * Builds a successful result whose token is always null.
    */
   public static final TokenResult success(int code, String message, JSONObject json) {
      return new TokenResult(true, code, message, json, null);
   }
}
