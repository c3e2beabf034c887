package common

import android.content.Intent

/** How a background service was bound: the intent that names it. */
class ServiceConfig(val intent: Intent)
