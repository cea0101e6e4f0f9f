package com.pelnono.network.retrofit

import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Turns a parameter annotated with @AsJson (a query value, say) into its JSON text, using the
 * body converter Retrofit has for its type (Moshi); other parameters are left to the next
 * factory.
 */
class JsonStringConverterFactory : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        if (annotations.none { it is AsJson }) {
            return null
        }
        val bodyConverter = retrofit.requestBodyConverter<Any>(type, annotations, arrayOf())
        return Converter<Any, String> { value ->
            val buffer = Buffer()
            bodyConverter.convert(value)!!.writeTo(buffer)
            buffer.readUtf8()
        }
    }
}
