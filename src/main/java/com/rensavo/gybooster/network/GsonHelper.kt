/*
 * Holds one shared Gson that reads Regex, InetAddress and Date from plain JSON values and handles
 * only fields marked @Expose. fromJson and toJson wrap it, and @JvmStatic lets Java call them
 * statically. fromJson returns null on malformed JSON instead of throwing.
 */
package com.rensavo.gybooster.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.net.InetAddress
import java.util.Date

object GsonHelper {
    val gson: Gson = GsonBuilder().run {
        registerTypeAdapter(Regex::class.java, object : JsonDeserializer<Regex> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Regex {
                return Regex(json.asString)
            }
        })
        registerTypeAdapter(InetAddress::class.java, object : JsonDeserializer<InetAddress> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): InetAddress {
                // getByName parses a literal IP directly but resolves a hostname, which may do a
                // DNS lookup while parsing.
                return InetAddress.getByName(json.asString)
            }
        })
        registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
                // The number is read as epoch milliseconds, so 1000 becomes one second after the
                // epoch.
                return Date(json.asLong)
            }
        })
        // Fields without @Expose are skipped in both directions, so Auth.sessionId never reaches
        // or leaves JSON.
        excludeFieldsWithoutExposeAnnotation()
        create()
    }

    @JvmStatic
    fun <T> fromJson(json: String, c: Class<T>): T? {
        return try {
            gson.fromJson(json, c)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJson(src: Any): String {
        return gson.toJson(src)
    }
}
