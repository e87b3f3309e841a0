/* Stand-in for the console's class: the console's string fetcher, named in log records. */
package com.ibm.usmi.console.utils;

public class BaseLocalizedStringFetcher
{
}
