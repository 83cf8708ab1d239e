/*
 * Serves two unrelated roles. Static helpers walk an Android view hierarchy depth-first from a
 * given view: a text dump, searches by class, class-name prefix or id, containment and index
 * lookup, a ViewNode snapshot with masked text, and resolving the hosting Activity. An instance
 * instead controls one download, holding the url, target file, listener and aborted flag that
 * DownloadThread reads directly. setListener must come before start, and cancel only raises the
 * flag.
 */
package com.lanviza.net;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanviza.utils.ViewNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ViewUtils2 {
    public ViewUtils2() {
        super();
    }

    /**
     * Emits one line per view in pre-order, each child indented four spaces deeper than its
     * parent, so a view at depth 2 gets 8 spaces. Each line holds the class, #id and type markers,
     * then (screenX,screenY measuredWxH) and the hints.
     */
    public static String dumpViewTree(View v, int indent) {
        StringBuilder sb = new StringBuilder(32);
        while (sb.length() < indent) {
            sb.append(' ');
        }
        sb.append(v.getClass().toString());
        sb.append(" #");
        sb.append(v.getId());
        sb.append(' ');
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        String hints = "";
        if (v instanceof TextView) {
            hints += " TextView.text='" + ((TextView) v).getText() + "'";
        }
        if (v.willNotCacheDrawing()) {
            hints += " willNotCacheDrawing";
        }
        if (v.willNotDraw()) {
            hints += " willNotDraw";
        }
        if (v.getVisibility() != View.VISIBLE) {
            hints += " visibility=" + v.getVisibility();
        }
        if (!v.isShown()) {
            hints += " !isShown";
        }

        if (v instanceof GLSurfaceView) {
            sb.append(" GLSurfaceView");
        }

        if (v instanceof SurfaceView) {
            sb.append(" SurfaceView");
            if (v.getClass().getName().startsWith("maps.")) {
                sb.append(" GoogleMaps");
            }
        }

        // TextureView exists only from API 14, so the check is guarded by the SDK version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && v instanceof TextureView) {
            sb.append(" TextureView");
        }

        sb.append(" (" + loc[0] + "," + loc[1] + " " + v.getMeasuredWidth() + "x" + v.getMeasuredHeight() + ")" + hints);

        if (v instanceof WebView) {
            sb.append(" url: " + ((WebView) v).getUrl());
        }
        sb.append("\n");
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                sb.append(dumpViewTree(vg.getChildAt(i), indent + 4));
            }
        }
        return sb.toString();
    }

    /**
     * These fields are package-private so that DownloadThread reads them straight from the owner.
     */
    String url;
    File file;
    DownloadListener listener;

    boolean aborted;

    public ViewUtils2(String url, File target) {
        this.url = url;
        this.file = target;
    }

    /**
     * The thread sees the flag before its next read, then reports onFailure and deletes the
     * partial file.
     */
    public final void cancel() {
        aborted = true;
    }

    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Clears any earlier cancel and starts a new DownloadThread on every call, so two calls run
     * two downloads into the same file.
     */
    public final void start() {
        aborted = false;
        new DownloadThread(this).start();
    }

    public static String dumpView(View v) {
        return dumpViewTree(v, 0);
    }

    /**
     * Returns an empty list when v is not shown. Otherwise it returns v's class name and, for a
     * group, a list with each shown child's class name, or the full dumpView text for a child
     * group, which also lists hidden descendants.
     */
    private static List describeVisibleViews(View v) {
        ArrayList result = new ArrayList();
        if (v.isShown()) {
            result.add(v.getClass().getName());
            if (v instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) v;
                ArrayList children = new ArrayList();
                for (int i = 0; i < p.getChildCount(); ++i) {
                    View nv = p.getChildAt(i);
                    if (nv.isShown()) {
                        if (nv instanceof ViewGroup) {
                            children.add(dumpView(nv));
                        } else {
                            children.add(nv.getClass().getName());
                        }
                    }
                }
                result.add(children);
            }
        }
        return result;
    }

    private static List collectByClass(View v, Class type, List result) {
        // isInstance also matches subclasses of type.
        if (type.isInstance(v)) {
            result.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v;
            int n = p.getChildCount();
            for (int i = 0; i < n; ++i) {
                collectByClass(p.getChildAt(i), type, result);
            }
        }
        return result;
    }

    public static List findViewsByClass(View v, Class type) {
        ArrayList result = new ArrayList();
        collectByClass(v, type, result);
        return result;
    }

    private static List collectByClassName(View v, String type, List result) {
        // Matches on a prefix of the fully qualified name, so "android.widget." collects every
        // view from that package.
        if (v.getClass().getName().startsWith(type)) {
            result.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v;
            int n = p.getChildCount();
            for (int i = 0; i < n; ++i) {
                collectByClassName(p.getChildAt(i), type, result);
            }
        }
        return result;
    }

    public static List findViewsByClassName(View v, String type) {
        ArrayList result = new ArrayList();
        collectByClassName(v, type, result);
        return result;
    }

    /**
     * Needs a parent that is a ViewGroup, or the cast or call throws. A view not found among the
     * children also yields 0, the same as the first index.
     */
    public static int indexInParent(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        int count = parent.getChildCount();
        for (int i = 0; i < count; ++i) {
            if (parent.getChildAt(i) == v) {
                return i;
            }
        }
        return 0;
    }

    /**
     * True when v2 is v1 itself or any descendant of it, searched depth-first.
     */
    public static boolean containsView(View v1, View v2) {
        if (v1 == v2) {
            return true;
        }
        if (v1 instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v1;
            int n = parent.getChildCount();
            for (int i = 0; i < n; ++i) {
                if (containsView(parent.getChildAt(i), v2)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static View rootView(View v) {
        while (v.getRootView() != null && v != v.getRootView()) {
            v = v.getRootView();
        }
        return v;
    }

    /**
     * Views with no id report View.NO_ID, so searching for that id returns all of them.
     */
    public static List findViewsById(View v, int id) {
        ArrayList result = new ArrayList();
        collectById(v, id, result);
        return result;
    }

    private static List collectById(View v, int id, List result) {
        if (v.getId() == id) {
            result.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v;
            for (int i = 0; i < p.getChildCount(); ++i) {
                collectById(p.getChildAt(i), id, result);
            }
        }
        return result;
    }

    /**
     * Copies the tree recursively into ViewNode objects, and the text of a TextView whose id is in
     * filtered becomes "*****". getId() is boxed to an Integer for contains, so filtered must hold
     * Integers to match.
     */
    public static ViewNode snapshot(View view, Set filtered) {
        ViewNode result = new ViewNode();
        result.setName(view.getClass().toString());
        result.setVisibility(view.getVisibility());

        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        result.setX(loc[0]);
        result.setY(loc[1]);

        result.setHeight(view.getMeasuredHeight());
        result.setWidth(view.getMeasuredWidth());

        result.setContentDescription(view.getContentDescription());
        result.setId(view.getId());

        // Below API 14, alpha is reported as 1.0 without asking the view.
        float alpha = Build.VERSION.SDK_INT >= 14 ? view.getAlpha() : 1.0f;
        result.setAlpha(alpha);

        result.setFocusable(view.isFocusable());
        result.setEnabled(view.isEnabled());

        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (filtered.contains(view.getId())) {
                result.setText("*****");
            } else {
                result.setText(tv.getText());
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) view;
            int n = p.getChildCount();
            for (int i = 0; i < n; ++i) {
                result.addChild(snapshot(p.getChildAt(i), filtered));
            }
        }

        return result;
    }

    /**
     * Returns the Activity found for the last view that yields one. Returns null for a null or
     * empty array, or when no view yields one.
     */
    public static Activity findActivity(View[] views) {
        if (views != null && !(views.length == 0)) {
            Activity activity = null;
            for (View view : views) {
                // From API 24 a decor view has a context of its own; its content view has the
                // activity's, or a theme wrapper around it.
                View content = view.findViewById(android.R.id.content);
                Context context = content != null ? content.getContext() : view.getContext();
                // Unwraps ContextWrapper layers until it reaches an Activity or a context that is
                // not a wrapper.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
            }
            return activity;
        }
        return null;
    }
}
