/*
 * Declares an empty class in this package.
 */
package io.androidm.alafasy.register.create_account

class Response
