/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.synovex.grabbajaj.service;

public class s {}
