/*
 * Numeric provider codes placed in CheckSocialUser.socialType.
 */
package io.androidm.alafasy.new_register.verify_email.social_login.check_social_user

class SocialType {
    companion object {
        val TYPE_GOOGLE = 1
        val TYPE_FACEBOOK = 2
        val TYPE_TWITTER = 3
    }

}
