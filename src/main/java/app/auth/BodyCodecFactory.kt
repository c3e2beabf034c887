package app.auth

import com.google.gson.Gson

/** Makes the Gson that reads the authority's answers, once, when first needed. */
object BodyCodecFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
