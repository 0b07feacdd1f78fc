/*
 * A Transform that feeds its scope and two functions into modifier helpers, plus static helpers
 * that run two functions over one source and merge what they produce. The merging helpers apply
 * first and then second to the same source and pass each result through fn. They cast both results
 * to one container type, map the second with a mapper built from the scope and the source, and
 * then apply the first to that mapped value. The other helpers reorder their value arguments
 * before they call the scope or a scope factory.
 */
package app.expr.compile;

import app.Combiner;
import app.Deferred;
import app.Function;
import app.FunctionOps;
import app.Key;
import app.Scope;
import app.data.Rule;
import app.data.pairs.Pair;
import app.expr.Batch;
import app.expr.Chain;
import app.expr.Node;
import app.expr.Nodes;
import app.expr.Outcome;
import app.expr.Series;
import app.expr.Tuple;
import app.expr.flow.Step;

// Reads two values from the same source and joins the results through a three-argument scope.
final class ComposedTransform extends Transform {
    /**
     * This scope goes to every modifier except CombinedModifier, which takes the combiner instead.
     */
    final Scope context;
    /**
     * Most modifiers receive these two functions as rightFn and then leftFn. Only FunctionModifier
     * and CombinedModifier get them in the order leftFn, rightFn.
     */
    final Function leftFn;
    final Function rightFn;

    ComposedTransform(Scope context, Function leftFn, Function rightFn) {
        this.context = context;
        this.leftFn = leftFn;
        this.rightFn = rightFn;
    }

    /**
     * Java evaluates arguments from left to right, so the mapper is built first, then first's
     * result goes through fn, then second's. FunctionOps.compose joins the mapper with the first
     * function, and FunctionOps.apply pairs that with the second. If either fn result is not a
     * Function, the cast throws ClassCastException.
     */
    static Function access$2200(Scope scope, Function fn, Function first, Function second, Object source) {
        return FunctionOps.apply(FunctionOps.compose(FunctionMapper.of(scope, source), (Function) fn.apply(first.apply(source))), (Function) fn.apply(second.apply(source)));
    }

    /**
     * Node version: the second node is mapped through a NodeMapper for this scope and source, and
     * Nodes.apply joins the first node with it. A fn result that is not a Node throws
     * ClassCastException.
     */
    static Node access$2400(Function fn, Function first, Function second, Scope scope, Object source) {
        return Nodes.apply((Node) fn.apply(first.apply(source)), Nodes.map((Node) fn.apply(second.apply(source)), NodeMapper.of(scope, source)));
    }

    /**
     * Every scope factory in this class swaps its two values. For example, access$2600(s, a, b)
     * builds ScopeBinding.of(s, b, a).
     */
    static Function access$2600(Scope scope, Object left, Object right) {
        return ScopeBinding.of(scope, right, left);
    }

    static Function access$2700(Scope scope, Object left, Object right) {
        return ScopeClosure.of(scope, right, left);
    }

    /**
     * Every scope.apply forwarder in this class swaps the last two values. For example,
     * access$2800(s, x, y, z) calls s.apply(x, z, y).
     */
    static Object access$2800(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Function access$2900(Scope scope, Object left, Object right) {
        return ScopeCapture.of(scope, right, left);
    }

    static Function access$3500(Scope scope, Object left, Object right) {
        return ScopeHolder.of(scope, right, left);
    }

    /**
     * Each hook override passes the incoming function, together with this instance's scope and two
     * functions, to its own modifier and returns what that modifier builds.
     */
    @Override public Function applyJoint(Function fn) { return JointModifier.apply(fn, rightFn, leftFn, context); }
    /**
     * Unlike the hooks around it, this one puts context first and passes the functions in the
     * order leftFn, rightFn.
     */
    @Override public Function applyFunction(Function fn) { return FunctionModifier.apply(context, fn, leftFn, rightFn); }
    @Override public Function applyPaired(Function fn) { return PairedModifier.apply(fn, rightFn, leftFn, context); }
    @Override public Function applyDual(Function fn) { return DualModifier.apply(fn, rightFn, leftFn, context); }
    @Override public Function applyTwin(Function fn) { return TwinModifier.apply(fn, rightFn, leftFn, context); }
    @Override public Function applyDouble(Function fn) { return DoubleModifier.apply(fn, rightFn, leftFn, context); }
    @Override public Function applyBilateral(Function fn) { return BilateralModifier.apply(fn, rightFn, leftFn, context); }

    static Object access$3600(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    /**
     * Series version of the merge: first's Series is computed before second's, the second is
     * mapped with a SeriesMapper for this scope and source, and the first applies the mapped
     * series.
     */
    static Series access$3700(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Series) fn.apply(first.apply(source))).apply(((Series) fn.apply(second.apply(source))).map(SeriesMapper.of(scope, source)));
    }

    /**
     * The Chain, Pair, Batch, Rule and Step merges that follow use the same sequence; only the
     * cast type and the mapper change.
     */
    static Chain access$3800(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Chain) fn.apply(first.apply(source))).apply(((Chain) fn.apply(second.apply(source))).map(ChainMapper.of(scope, source)));
    }

    static Function access$4100(Scope scope, Object left, Object right) {
        return ScopeCarrier.of(scope, right, left);
    }

    static Pair access$4200(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Pair) fn.apply(first.apply(source))).apply(((Pair) fn.apply(second.apply(source))).map(PairMapper.of(scope, source)));
    }

    static Batch access$4400(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Batch) fn.apply(first.apply(source))).apply(((Batch) fn.apply(second.apply(source))).map(BatchMapper.of(scope, source)));
    }

    static Rule access$4600(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Rule) fn.apply(first.apply(source))).apply(((Rule) fn.apply(second.apply(source))).map(RuleMapper.of(scope, source)));
    }

    static Step access$4700(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Step) fn.apply(first.apply(source))).apply(((Step) fn.apply(second.apply(source))).map(StepMapper.of(scope, source)));
    }

    static Object access$4900(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Object access$5000(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Function access$5100(Scope scope, Object left, Object right) {
        return ScopeFrame.of(scope, right, left);
    }

    static Object access$5200(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Object access$5300(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Object access$5600(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Function access$5800(Scope scope, Object left, Object right) {
        return ScopeSlot.of(scope, right, left);
    }

    static Function access$5900(Scope scope, Object left, Object right) {
        return ScopeLink.of(scope, right, left);
    }

    static Object access$6000(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    @Override public Function applyMutual(Function fn) { return MutualModifier.apply(fn, rightFn, leftFn, context); }
    @Override public Function applyCoupled(Function fn) { return CoupledModifier.apply(fn, rightFn, leftFn, context); }
    @Override public Function applyLinked(Function fn) { return LinkedModifier.apply(fn, rightFn, leftFn, context); }

    /**
     * Unlike the other merges, both tuples are reached through view() before map and apply are
     * called.
     */
    static Tuple access$6100(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Tuple) fn.apply(first.apply(source))).view().apply(((Tuple) fn.apply(second.apply(source))).view().map(TupleMapper.of(scope, source)));
    }

    static Function access$6200(Scope scope, Object left, Object right) {
        return ScopeHandle.of(scope, right, left);
    }

    static Deferred access$6300(Function fn, Function first, Function second, Scope scope, Object source) {
        return ((Deferred) fn.apply(first.apply(source))).apply(((Deferred) fn.apply(second.apply(source))).map(DeferredMapper.of(scope, source)));
    }

    static Object access$6400(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Object access$6500(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    static Function access$6600(Scope scope, Object left, Object right) {
        return ScopeBridge.of(scope, right, left);
    }

    static Function access$6700(Scope scope, Object left, Object right) {
        return ScopeRelay.of(scope, right, left);
    }

    /**
     * The Outcome merge also carries a key: the first outcome's apply receives the key together
     * with the mapped second outcome.
     */
    static Outcome access$6800(Function fn, Function first, Key key, Function second, Scope scope, Object source) {
        return ((Outcome) fn.apply(first.apply(source))).apply(key, ((Outcome) fn.apply(second.apply(source))).map(OutcomeMapper.of(scope, source)));
    }

    static Object access$6900(Scope scope, Object first, Object second, Object third) {
        return scope.apply(first, third, second);
    }

    /**
     * The key is placed between rightFn and leftFn in the modifier call.
     */
    @Override public Function apply(Key key, Function fn) { return KeyedModifier.apply(fn, rightFn, key, leftFn, context); }
    /**
     * This hook leaves out context and passes the functions as leftFn, rightFn.
     */
    @Override public Function apply(Combiner combiner, Function fn) { return CombinedModifier.apply(combiner, fn, leftFn, rightFn); }

    /**
     * No mapper is built here. Both fn results go straight to the combiner in source order, as
     * combine(fn(first(s)), fn(second(s))).
     */
    static Object access$7000(Combiner combiner, Function fn, Function first, Function second, Object source) {
        return combiner.combine(fn.apply(first.apply(source)), fn.apply(second.apply(source)));
    }
}
