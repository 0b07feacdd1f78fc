/*
 * Forwards map operations to the a.b_2 delegate held in f and rethrows each RemoteException from
 * it as a model.k_2. Methods that add shapes wrap the handles the delegate returns in model types.
 * For ground overlays, markers, tile overlays and the focused building, a null handle gives null.
 * Each listener setter either passes a typed null to clear the slot or wraps the listener in an
 * adapter built with this map. The nested interfaces are the types those setters accept, and zza
 * turns a CancelableCallback into the delegate's qa. The o_2 from i() is built once and kept in g,
 * while h() builds a new i_2 on every call.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.view.View;

import com.google.android.gms.maps.a.Aa;
import com.google.android.gms.maps.a.Ca;
import com.google.android.gms.maps.a.Ea;
import com.google.android.gms.maps.a.Ga;
import com.google.android.gms.maps.a.Ia;
import com.google.android.gms.maps.a.Ka;
import com.google.android.gms.maps.a.Ma;
import com.google.android.gms.maps.a.qa;
import com.google.android.gms.maps.a.ua;
import com.google.android.gms.maps.a.ya;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

public final class c_2 {
    /**
     * Public int constants with the values 0 through 4. Note that e holds 4 although it is
     * declared first.
     */
    public static final int e = 4;
    public static final int a = 0;
    public static final int b = 1;
    public static final int c_3 = 2;
    public static final int d = 3;
    /**
     * Set once in the constructor and never replaced, so every operation below goes to the same
     * delegate.
     */
    private final com.google.android.gms.maps.a.b_2 f;
    /**
     * Cache for i(). It stays null until the delegate's Ia() succeeds, so a failed first call
     * stores nothing and the next call fetches again.
     */
    private o_2 g;

    /**
     * Completion callback for the camera-update overloads that take one. Callers may pass null,
     * and the delegate then receives null instead of a zza.
     */
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    /**
     * Lets a CancelableCallback be passed to the delegate as a qa. It forwards onCancel and
     * onFinish without change to the callback held in b.
     */
    private static final class zza extends qa {
        private final CancelableCallback b;

        zza(CancelableCallback callback) {
            this.b = callback;
        }

        @Override
        public final void onCancel() {
            this.b.onCancel();
        }

        @Override
        public final void onFinish() {
            this.b.onFinish();
        }
    }

    @Deprecated
    public interface OnCameraChangeListener {
        void a(CameraPosition cameraPosition);
    }

    public interface OnCameraIdleListener {
        void t();
    }

    public interface OnCameraMoveCanceledListener {
        void s();
    }

    public interface OnCameraMoveListener {
        void o();
    }

    /**
     * The reason constants hold a=1, b=2 and c=3, declared out of order. c(int) receives the
     * reason as a plain int.
     */
    public interface OnCameraMoveStartedListener {
        public static final int b = 2;
        public static final int c = 3;
        public static final int a = 1;

        void c(int reason);
    }

    public interface OnCircleClickListener {
        void a(com.google.android.gms.maps.model.c_2 circle);
    }

    public interface OnGroundOverlayClickListener {
        void a(com.google.android.gms.maps.model.d_2 groundOverlay);
    }

    public interface OnIndoorStateChangeListener {
        void A();

        void a(com.google.android.gms.maps.model.e_2 indoorBuilding);
    }

    public interface OnInfoWindowCloseListener {
        void a(com.google.android.gms.maps.model.h_2 marker);
    }

    public interface OnInfoWindowLongClickListener {
        void a(com.google.android.gms.maps.model.h_2 marker);
    }

    public interface OnInfoWindowClickListener {
        void a(com.google.android.gms.maps.model.h_2 marker);
    }

    public interface OnMapClickListener {
        void b(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void p();
    }

    public interface OnMapLongClickListener {
        void c(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean a(com.google.android.gms.maps.model.h_2 marker);
    }

    public interface OnMarkerDragListener {
        void a(com.google.android.gms.maps.model.h_2 marker);

        void b(com.google.android.gms.maps.model.h_2 marker);

        void c(com.google.android.gms.maps.model.h_2 marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean r();
    }

    @Deprecated
    public interface OnMyLocationChangeListener {
        void a(Location location);
    }

    public interface OnMyLocationClickListener {
        void b(@NonNull Location location);
    }

    public interface OnPoiClickListener {
        void a(PointOfInterest pointOfInterest);
    }

    public interface OnPolygonClickListener {
        void a(com.google.android.gms.maps.model.i_2 polygon);
    }

    public interface OnPolylineClickListener {
        void a(com.google.android.gms.maps.model.j_2 polyline);
    }

    public interface SnapshotReadyCallback {
        void a(Bitmap bitmap);
    }

    /**
     * Supplies two Views for a marker, through a and b. It is installed by a(InfoWindowAdapter),
     * which wraps it in H together with this map.
     */
    public interface InfoWindowAdapter {
        View a(com.google.android.gms.maps.model.h_2 marker);

        View b(com.google.android.gms.maps.model.h_2 marker);
    }

    /**
     * Only stores the delegate after passing it to B.a. No remote call happens here, so this
     * constructor cannot raise model.k_2.
     */
    public c_2(com.google.android.gms.maps.a.b_2 delegate) {
        com.google.android.gms.common.internal.B.a(delegate);
        this.f = delegate;
    }

    /**
     * Wraps the delegate's circle handle as returned, with no null branch. The ground overlay,
     * marker and tile overlay variants below do have one.
     */
    public final com.google.android.gms.maps.model.c_2 a(CircleOptions circleOptions) {
        try {
            return new com.google.android.gms.maps.model.c_2(this.f.a(circleOptions));
        } catch (RemoteException e) {
            // The method declares no checked exception, so model.k_2 reaches callers unchecked
            // with the RemoteException as its argument. Every delegate call in this class ends
            // with the same conversion.
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final com.google.android.gms.maps.model.d_2 a(GroundOverlayOptions groundOverlayOptions) {
        try {
            c.g.a.a.e.d.s addGroundOverlay = this.f.a(groundOverlayOptions);
            // A null handle from the delegate gives null rather than a wrapper, so callers must
            // allow for a null ground overlay. The marker and tile overlay methods follow the same
            // rule.
            return addGroundOverlay != null ? new com.google.android.gms.maps.model.d_2(addGroundOverlay) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final com.google.android.gms.maps.model.h_2 a(MarkerOptions markerOptions) {
        try {
            c.g.a.a.e.d.B addMarker = this.f.a(markerOptions);
            return addMarker != null ? new com.google.android.gms.maps.model.h_2(addMarker) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final com.google.android.gms.maps.model.i_2 a(PolygonOptions polygonOptions) {
        try {
            return new com.google.android.gms.maps.model.i_2(this.f.a(polygonOptions));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final com.google.android.gms.maps.model.j_2 a(PolylineOptions polylineOptions) {
        try {
            return new com.google.android.gms.maps.model.j_2(this.f.a(polylineOptions));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final com.google.android.gms.maps.model.l_2 a(TileOverlayOptions tileOverlayOptions) {
        try {
            c.g.a.a.e.d.d_2 addTileOverlay = this.f.a(tileOverlayOptions);
            return addTileOverlay != null ? new com.google.android.gms.maps.model.l_2(addTileOverlay) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Unwraps the update with cameraUpdate.a() and sends the result to the delegate's e. A null
     * cameraUpdate throws NullPointerException before the delegate is reached.
     */
    public final void a(a_2 cameraUpdate) {
        try {
            this.f.e(cameraUpdate.a());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The duration goes to the delegate as given, with no range check here. A null callback is
     * sent as null instead of being wrapped in zza.
     */
    public final void a(a_2 cameraUpdate, int duration, CancelableCallback cancelableCallback) {
        try {
            this.f.a(cameraUpdate.a(), duration, cancelableCallback == null ? null : new zza(cancelableCallback));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Same as the overload above, but no duration is passed. The delegate receives only the
     * unwrapped update and the wrapped or null callback.
     */
    public final void a(a_2 cameraUpdate, CancelableCallback cancelableCallback) {
        try {
            this.f.a(cameraUpdate.a(), cancelableCallback == null ? null : new zza(cancelableCallback));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a() {
        try {
            this.f.clear();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final CameraPosition b() {
        try {
            return this.f.L();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Returns null when the delegate's Va() gives no building handle. Otherwise it wraps the v
     * handle in a model.e_2.
     */
    public final com.google.android.gms.maps.model.e_2 c() {
        try {
            c.g.a.a.e.d.v focusedBuilding = this.f.Va();
            return focusedBuilding != null ? new com.google.android.gms.maps.model.e_2(focusedBuilding) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * This int getter and the two float getters after it return the results of qa, ga and oa
     * unchanged.
     */
    public final int d() {
        try {
            return this.f.qa();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final float e() {
        try {
            return this.f.ga();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final float f() {
        try {
            return this.f.oa();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    @Deprecated
    public final Location g() {
        try {
            return this.f.Wa();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Builds a new i_2 around the delegate's ca() result on every call, so two calls give two
     * distinct wrappers. i() instead reuses one object.
     */
    public final i_2 h() {
        try {
            return new i_2(this.f.ca());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The first successful call fetches Ia() from the delegate and stores the o_2 in g. Later
     * calls return that same object without calling the delegate.
     */
    public final o_2 i() {
        try {
            if (this.g == null) {
                this.g = new o_2(this.f.Ia());
            }
            return this.g;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final boolean j() {
        try {
            return this.f.Ka();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final boolean k() {
        try {
            return this.f.X();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final boolean l() {
        try {
            return this.f.I();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final boolean m() {
        try {
            return this.f.Ca();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Like a(a_2), but sends the unwrapped update to the delegate's i instead of e.
     */
    public final void b(a_2 cameraUpdate) {
        try {
            this.f.i(cameraUpdate.a());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void n() {
        try {
            this.f.Fa();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(boolean enabled) {
        try {
            this.f.l(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Goes to the delegate's e(String), which is a different overload from the e that receives the
     * camera update's inner object.
     */
    public final void a(String description) {
        try {
            this.f.e(description);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Returns the boolean that the delegate's p gives for the requested value, not the value that
     * was passed in.
     */
    public final boolean b(boolean enabled) {
        try {
            return this.f.p(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(InfoWindowAdapter infoWindowAdapter) {
        try {
            // The cast to ua selects which delegate a(...) overload receives the null. A bare null
            // would match several overloads and would not compile. Every setter below uses the
            // same cast for the clear case.
            if (infoWindowAdapter == null) {
                this.f.a((ua) null);
            } else {
                // A non-null adapter is wrapped in H, which also receives this map.
                this.f.a(new H(this, infoWindowAdapter));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(LatLngBounds latLngBounds) {
        try {
            this.f.a(latLngBounds);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The location source follows the same rule: null is passed as an a.c_2, and otherwise an M
     * holding this map and the source is passed.
     */
    public final void a(d_2 locationSource) {
        try {
            if (locationSource == null) {
                this.f.a((com.google.android.gms.maps.a.c_2) null);
            } else {
                this.f.a(new M(this, locationSource));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Accepts a null style and returns the delegate's boolean without change.
     */
    public final boolean a(@Nullable MapStyleOptions mapStyleOptions) {
        try {
            return this.f.a(mapStyleOptions);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Any int goes straight to the delegate's j. Nothing here compares it with the constants
     * declared above.
     */
    public final void a(int mapType) {
        try {
            this.f.j(mapType);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The float goes unchanged to the delegate's f. b(float) below sends it to i instead.
     */
    public final void a(float f) {
        try {
            this.f.f(f);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void b(float f) {
        try {
            this.f.i(f);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The annotation lets Android lint require callers to hold coarse or fine location permission.
     * The method itself checks no permission before it calls C.
     */
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final void c(boolean enabled) {
        try {
            this.f.C(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Deprecated setter that follows the same null-or-wrap rule, with V as the adapter.
     */
    @Deprecated
    public final void a(@Nullable OnCameraChangeListener onCameraChangeListener) {
        try {
            if (onCameraChangeListener == null) {
                this.f.a((ya) null);
            } else {
                this.f.a(new V(this, onCameraChangeListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The camera setters from here on wrap their listeners in Z, Y, X and W, each built with this
     * map and the listener.
     */
    public final void a(@Nullable OnCameraIdleListener onCameraIdleListener) {
        try {
            if (onCameraIdleListener == null) {
                this.f.a((Aa) null);
            } else {
                this.f.a(new Z(this, onCameraIdleListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnCameraMoveCanceledListener onCameraMoveCanceledListener) {
        try {
            if (onCameraMoveCanceledListener == null) {
                this.f.a((Ca) null);
            } else {
                this.f.a(new Y(this, onCameraMoveCanceledListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnCameraMoveListener onCameraMoveListener) {
        try {
            if (onCameraMoveListener == null) {
                this.f.a((Ea) null);
            } else {
                this.f.a(new X(this, onCameraMoveListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnCameraMoveStartedListener onCameraMoveStartedListener) {
        try {
            if (onCameraMoveStartedListener == null) {
                this.f.a((Ga) null);
            } else {
                this.f.a(new W(this, onCameraMoveStartedListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(OnCircleClickListener onCircleClickListener) {
        try {
            if (onCircleClickListener == null) {
                this.f.a((Ia) null);
            } else {
                this.f.a(new P(this, onCircleClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(OnGroundOverlayClickListener onGroundOverlayClickListener) {
        try {
            if (onGroundOverlayClickListener == null) {
                this.f.a((Ka) null);
            } else {
                this.f.a(new O(this, onGroundOverlayClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(OnIndoorStateChangeListener onIndoorStateChangeListener) {
        try {
            if (onIndoorStateChangeListener == null) {
                this.f.a((Ma) null);
            } else {
                this.f.a(new p(this, onIndoorStateChangeListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The info window setters use E, G and F. Each null is cast to its own interface type.
     */
    public final void a(@Nullable OnInfoWindowClickListener onInfoWindowClickListener) {
        try {
            if (onInfoWindowClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.o_2) null);
            } else {
                this.f.a(new E(this, onInfoWindowClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnInfoWindowCloseListener onInfoWindowCloseListener) {
        try {
            if (onInfoWindowCloseListener == null) {
                this.f.a((com.google.android.gms.maps.a.q) null);
            } else {
                this.f.a(new G(this, onInfoWindowCloseListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnInfoWindowLongClickListener onInfoWindowLongClickListener) {
        try {
            if (onInfoWindowLongClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.s) null);
            } else {
                this.f.a(new F(this, onInfoWindowLongClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The map click and long-click setters wrap their listeners in aa and ba. The map-loaded
     * setter in between uses L.
     */
    public final void a(@Nullable OnMapClickListener onMapClickListener) {
        try {
            if (onMapClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.w) null);
            } else {
                this.f.a(new aa(this, onMapClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(OnMapLoadedCallback onMapLoadedCallback) {
        try {
            if (onMapLoadedCallback == null) {
                this.f.a((com.google.android.gms.maps.a.y) null);
            } else {
                this.f.a(new L(this, onMapLoadedCallback));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnMapLongClickListener onMapLongClickListener) {
        try {
            if (onMapLongClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.A) null);
            } else {
                this.f.a(new ba(this, onMapLongClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnMarkerClickListener onMarkerClickListener) {
        try {
            if (onMarkerClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.E) null);
            } else {
                this.f.a(new C(this, onMarkerClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnMarkerDragListener onMarkerDragListener) {
        try {
            if (onMarkerDragListener == null) {
                this.f.a((com.google.android.gms.maps.a.G) null);
            } else {
                this.f.a(new D(this, onMarkerDragListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnMyLocationButtonClickListener onMyLocationButtonClickListener) {
        try {
            if (onMyLocationButtonClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.I) null);
            } else {
                this.f.a(new J(this, onMyLocationButtonClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    @Deprecated
    public final void a(@Nullable OnMyLocationChangeListener onMyLocationChangeListener) {
        try {
            if (onMyLocationChangeListener == null) {
                this.f.a((com.google.android.gms.maps.a.K) null);
            } else {
                this.f.a(new I(this, onMyLocationChangeListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(@Nullable OnMyLocationClickListener onMyLocationClickListener) {
        try {
            if (onMyLocationClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.M) null);
            } else {
                this.f.a(new K(this, onMyLocationClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * The point-of-interest, polygon and polyline setters use U, Q and S with the same null
     * handling.
     */
    public final void a(OnPoiClickListener onPoiClickListener) {
        try {
            if (onPoiClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.P) null);
            } else {
                this.f.a(new U(this, onPoiClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(OnPolygonClickListener onPolygonClickListener) {
        try {
            if (onPolygonClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.S) null);
            } else {
                this.f.a(new Q(this, onPolygonClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(OnPolylineClickListener onPolylineClickListener) {
        try {
            if (onPolylineClickListener == null) {
                this.f.a((com.google.android.gms.maps.a.U) null);
            } else {
                this.f.a(new S(this, onPolylineClickListener));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Passes the four ints to the delegate in left, top, right, bottom order, without checking
     * their values.
     */
    public final void a(int left, int top, int right, int bottom) {
        try {
            this.f.a(left, top, right, bottom);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void d(boolean enabled) {
        try {
            this.f.w(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void a(SnapshotReadyCallback snapshotReadyCallback) {
        // Passes a null bitmap, so the two-argument form sends the delegate a null wrapper.
        a(snapshotReadyCallback, null);
    }

    public final void a(SnapshotReadyCallback snapshotReadyCallback, Bitmap bitmap) {
        // The bitmap is wrapped before the try block, and a null bitmap stays null. The cast only
        // narrows the result of f_2.a to f_2.
        c.g.a.a.c.f_2 objectWrapper = (c.g.a.a.c.f_2) (bitmap != null ? c.g.a.a.c.f_2.a(bitmap) : null);
        try {
            // The callback is wrapped in T with no null branch, unlike the listener setters above.
            this.f.a(new T(this, snapshotReadyCallback), objectWrapper);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final void o() {
        try {
            this.f.fa();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }
}
