/*
 * Holds a profile's mutable name and an optional image URL.
 */
package app.navigation.model

data class ProfileModel(var name: String, var imageUrl: String?)
