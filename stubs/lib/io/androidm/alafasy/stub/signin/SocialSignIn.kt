// Stand-in for the Google, Facebook and Twitter sign-in services: none of them can be reached here, so
// signing in with one hands back a fixed local test account of that provider.
package io.androidm.alafasy.stub.signin

object SocialSignIn {

    class Account(val email: String, val userKey: String, val name: String)

    /** socialType: 1 Google, 2 Facebook, 3 Twitter (the app's SocialType numbers). */
    fun signIn(socialType: Int): Account {
        val provider = arrayOf("google", "facebook", "twitter")[socialType - 1]
        return Account("$provider.user@example.com", "$provider-test-key", "Test ${provider.replaceFirstChar { it.uppercase() }} User")
    }
}
