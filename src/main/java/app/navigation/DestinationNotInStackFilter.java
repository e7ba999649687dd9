/*
 * A one-argument predicate over NavDestination. It answers true when the destination's id is not a
 * key in the controller's backStackMap.
 */
package app.navigation;

public final class DestinationNotInStackFilter extends runtime.LambdaBase implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final NavController navController;

    public DestinationNotInStackFilter(NavController navController, int kind) {
        super(1);
        this.kind = kind;
        this.navController = navController;
    }

    public final Boolean isNotInBackStack(NavDestination destination) {
        int kind = this.kind;
        NavController navController = this.navController;
        // Both branches run the same check, so kind does not change the result.
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
                // A null destination fails the not-null check before the map is read.
                return Boolean.valueOf(!navController.backStackMap.containsKey(destination.id));
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
                return Boolean.valueOf(!navController.backStackMap.containsKey(destination.id));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts the argument to NavDestination, so other argument types throw ClassCastException.
        switch (this.kind) {
            case 0:
                return isNotInBackStack((NavDestination) obj);
            default:
                return isNotInBackStack((NavDestination) obj);
        }
    }
}
