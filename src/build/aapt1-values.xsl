<?xml version="1.0" encoding="utf-8"?>
<!-- Rewrites an aar's res/values*/*.xml (written for aapt2) into what Debian's aapt (aapt1) accepts. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="utf-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <!-- aapt1 has no <id name="x"/> tag -->
  <xsl:template match="/resources/id">
    <item type="id" name="{@name}"/>
  </xsl:template>
  <!-- aapt1 rejects an attr listed twice in one declare-styleable -->
  <xsl:template match="declare-styleable/attr[@name = preceding-sibling::attr/@name]" priority="3"/>
  <!-- aapt1 rejects a format on a framework attr referenced in a declare-styleable -->
  <xsl:template match="declare-styleable/attr[starts-with(@name, 'android:')]" priority="2">
    <attr name="{@name}"/>
  </xsl:template>
</xsl:stylesheet>
