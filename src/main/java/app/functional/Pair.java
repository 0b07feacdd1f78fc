/*
 * Immutable two-slot container. The map methods apply a function to one or both slots and return a
 * new pair. The curried factories return Function objects built by helper classes in this package.
 * Iteration yields values of the second slot's type.
 */
package app.functional;

import app.Function;
import app.Functions;

import java.util.Iterator;

/**
 * Fields never change after construction; every map method builds a new pair and leaves this one
 * as it was.
 */
public final class Pair<I, A> implements Iterable<A> {

  private final I first;

  /**
   * Package-private, unlike first, so classes in this package can read it directly.
   */
  final A second;

  private Pair(I first, A second) {
    this.first = first;
    this.second = second;
  }

  public static <A, I> Pair<I, A> of(I first, A second) {
    return new Pair<I, A>(first, second);
  }

  public static <A, I> Function<I, Function<A, Pair<I, A>>> identityPair() {
    return Functions.from(PairFactory.create());
  }

  public <B> Function<Function<A, B>, Pair<I, B>> flipPair() {
    return FlipPairFunctions.create(this);
  }

  public <J> Function<Function<I, J>, Pair<J, A>> swapPair() {
    return SwapPairFunctions.create(this);
  }

  public I getFirst() {
    return this.first;
  }

  public A getSecond() {
    return this.second;
  }

  public <J> Pair<J, A> mapFirst(Function<I, J> function) {
    // For example, a function that adds one turns (1, "a") into (2, "a"). The second value is
    // reused as the same reference.
    return Pair.of(function.apply(this.first), this.second);
  }

  public <B> Pair<I, B> mapSecond(Function<A, B> function) {
    return Pair.of(this.first, function.apply(this.second));
  }

  public <B, J> Pair<J, B> mapBoth(Function<I, J> firstFunction, Function<A, B> secondFunction) {
    // The first-slot function runs before the second-slot one; if it throws, the second never
    // runs.
    return this.mapFirst(firstFunction)
        .mapSecond(secondFunction);
  }

  public <B, J> Function<Function<I, J>, Function<Function<A, B>, Pair<J, B>>> curryPair() {
    return Functions.from(CurryPairFunctions.create(this));
  }

  @Override
  public Iterator<A> iterator() {
    return new PairIterator(this);
  }
}
