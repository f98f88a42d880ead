// Stand-in for the obfuscated name of kotlin.text.Regex: the same class under the name fd.b_2.
package fd

typealias b_2 = kotlin.text.Regex
