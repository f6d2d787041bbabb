/*
 * Performs atomic operations on fields of k0 and l0 objects through five reflective field updaters
 * supplied at construction: two lazy ordered writes of a waiter's next link and thread, and three
 * compare-and-set operations. Each compare-and-set retries while the field still holds the
 * expected reference and returns false only once it holds something else.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterAtomics extends mh2 {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater childUpdater;
   public final AtomicReferenceFieldUpdater parentUpdater;
   public final AtomicReferenceFieldUpdater stateUpdater;

   public FieldUpdaterAtomics(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater childUpdater, AtomicReferenceFieldUpdater parentUpdater, AtomicReferenceFieldUpdater stateUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.childUpdater = childUpdater;
      this.parentUpdater = parentUpdater;
      this.stateUpdater = stateUpdater;
   }

   @Override
   public final void g0(k0 waiter, k0 next) {
      // lazySet publishes without a full fence: the write becomes visible eventually, in order
      // after earlier writes by this thread.
      this.nextUpdater.lazySet(waiter, next);
   }

   @Override
   public final void h0(k0 waiter, Thread thread) {
      this.threadUpdater.lazySet(waiter, thread);
   }

   @Override
   public final boolean q(l0 future, h0 expect, h0 update) {

      AtomicReferenceFieldUpdater parentUpdater = this.parentUpdater;
      if (parentUpdater.compareAndSet(future, expect, update)) {
         return true;
      }

      // The check uses identity, so a field now holding an equal but distinct object counts as
      // changed and makes the method return false.
      do {
         if (parentUpdater.get(future) != expect) {
            return false;
         }
      } while (!parentUpdater.compareAndSet(future, expect, update));

      return true;
   }

   @Override
   public final boolean r(l0 future, Object expect, Object update) {

      AtomicReferenceFieldUpdater stateUpdater = this.stateUpdater;
      if (stateUpdater.compareAndSet(future, expect, update)) {
         return true;
      }

      do {
         if (stateUpdater.get(future) != expect) {
            return false;
         }
      } while (!stateUpdater.compareAndSet(future, expect, update));

      return true;
   }

   @Override
   public final boolean s(l0 future, k0 expect, k0 update) {

      AtomicReferenceFieldUpdater childUpdater = this.childUpdater;
      if (childUpdater.compareAndSet(future, expect, update)) {
         return true;
      }

      do {
         if (childUpdater.get(future) != expect) {
            return false;
         }
      } while (!childUpdater.compareAndSet(future, expect, update));

      return true;
   }
}
