/*
 * Success flag, integer target and path; defaults are false, 0, empty.
 */
package com.minovan.sticky.staticdata

data class CopyResult(
  val success: Boolean = false,
  val target: Int = 0,
  val targetPath: String = ""
)
