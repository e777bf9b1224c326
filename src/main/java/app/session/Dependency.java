/*
 * Pairs a mutex with a subscriber that starts out null and can be set later. Equality and hashing
 * use both fields in data-class style.
 */
package app.session;

import com.google.firebase.sessions.api.SessionSubscriber;

public final class Dependency {
   public final kotlinx.coroutines.sync.Mutex mutex;
   public SessionSubscriber subscriber;

   public Dependency(kotlinx.coroutines.sync.MutexImpl mutex) {
      this.mutex = mutex;
      this.subscriber = null;
   }

   @Override
   public final String toString() {
      return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
   }

   @Override
   public final int hashCode() {
      // Computed as 31 * mutex hash + subscriber hash, with 0 for a null subscriber. Setting
      // subscriber later changes the result, so an instance used as a hash key must keep it
      // unchanged.
      int result = this.mutex.hashCode();
      int hash = result * 31;
      result = this.subscriber == null ? 0 : this.subscriber.hashCode();
      return hash + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Dependency)) {
         return false;
      } else {
         Dependency dependency = (Dependency)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mutex, dependency.mutex)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.subscriber, dependency.subscriber);
         }
      }
   }
}
