/*
 * An immutable value holding a session id; equality and hash code depend only on that string.
 */
package app.session;

public final class SessionDetails {
   public final String sessionId;

   public SessionDetails(String sessionId) {
      // A null id is rejected at construction, so sessionId is never null and hashCode and
      // toString can use it directly.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      this.sessionId = sessionId;
   }

   @Override
   public final String toString() {
      return "SessionDetails(sessionId=" + this.sessionId + ")";
   }

   @Override
   public final int hashCode() {
      return this.sessionId.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionDetails)) {
         return false;
      } else {
         SessionDetails details = (SessionDetails)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, details.sessionId)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
