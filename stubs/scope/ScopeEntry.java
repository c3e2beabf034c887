package scope;

import breadcrumbs.ScopeList;

/** Stand-in for Crashlytics' analytics event logger (Firebase, not served): takes the breadcrumb receiver. */
public interface ScopeEntry {
    void register(ScopeList eventReceiver);
}
